/*
 * Composable function object that renders TariffItem with the Double cost, TariffType and Modifier
 * it captured at construction.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class JournalViewsLambda23(
    val cost: Double,
    val initValue: TariffType,
    val modifier: Modifier) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TariffItem(
            this.cost,
            this.initValue,
            this.modifier)
    }
}
