/*
 * Composable function object that, each time it is invoked, renders TariffBlock for the journal
 * captured at construction.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable
import com.evtera.application.cabinet.domain.model.core.journal.Journal

class JournalViewsLambda16(val journal: Journal) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TariffBlock(this.journal)
    }
}
