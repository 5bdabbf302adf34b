/*
 * Composable back button whose click handler wraps the given back-press callback in a
 * BackPressedAction.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.evtera.application.android.cabinet.core.composeUI.BackButton

class OutsorcerDetailBackButton(private val onBackPressed: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Keyed on onBackPressed, so a new BackPressedAction is built only when the callback
        // instance changes, and onClick stays the same across other recompositions.
        val onClick = remember(onBackPressed) { BackPressedAction(onBackPressed) }
        BackButton(onClick)
    }
}
