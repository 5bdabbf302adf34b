/*
 * Composable function object that renders TariffIndicator with the TariffType and Modifier it
 * captured when it was constructed.
 */
package com.evtera.application.android.cabinet.workspace.journal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class JournalViewsLambda22(
    val initValue: TariffType,
    val modifier: Modifier) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TariffIndicator(
            this.initValue,
            this.modifier)
    }
}
