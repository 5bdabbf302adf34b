/*
 * Composable function object that forwards two Int ids, an OperationsType, a Modifier and a click
 * callback to OperationsBlock.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class JournalViewsLambda18(
    val titleId: Int,
    val valueId: Int,
    val type: OperationsType,
    val modifier: Modifier,
    val onClick: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // titleId and valueId are both Int, so keeping them in this order is what keeps them from
        // being swapped.
        OperationsBlock(
            this.titleId,
            this.valueId,
            this.type,
            this.modifier,
            this.onClick)
    }
}
