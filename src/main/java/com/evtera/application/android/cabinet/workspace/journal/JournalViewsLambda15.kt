/*
 * Composable function object that forwards its resource ints, click callback, flag and nested
 * content to JournalBlockButton unchanged.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable

class JournalViewsLambda15(
    val amountRes: Int,
    val titleRes: Int,
    val valueRes: Int,
    val onClick: () -> Unit,
    val condition: Boolean,
    val content: @Composable () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The three Int arguments share one type, so swapping them still compiles but shows the
        // wrong resources.
        JournalBlockButton(
            this.amountRes,
            this.titleRes,
            this.valueRes,
            this.onClick,
            this.condition,
            this.content)
    }
}
