/*
 * Composable function object that renders JournalDetail for the captured journal, with six
 * callbacks and a Modifier.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtera.application.cabinet.domain.model.core.journal.Journal

class JournalViewsLambda6(
    val journal: Journal,
    val onFirst: () -> Unit,
    val onSecond: () -> Unit,
    val onThird: () -> Unit,
    val onFourth: () -> Unit,
    val onFifth: () -> Unit,
    val onSixth: () -> Unit,
    val modifier: Modifier) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All six callbacks have the type () -> Unit, so their position alone decides which one
        // each JournalDetail parameter receives; reordering them still compiles but wires the
        // actions to the wrong places.
        JournalDetail(
            this.journal,
            this.onFirst,
            this.onSecond,
            this.onThird,
            this.onFourth,
            this.onFifth,
            this.onSixth,
            this.modifier)
    }
}
