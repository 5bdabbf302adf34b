/*
 * Composable function object that renders ApprovalBlock for the journal fixed at construction.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable
import com.evtera.application.cabinet.domain.model.core.journal.Journal

class JournalViewsLambda11(
    val journal: Journal,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // onFirst and onSecond have the same type, so only their order decides which slot each one
        // fills.
        ApprovalBlock(
            this.journal,
            this.onFirst,
            this.onSecond)
    }
}
