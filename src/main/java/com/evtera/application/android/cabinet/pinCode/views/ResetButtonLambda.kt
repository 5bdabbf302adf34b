/*
 * A composable callable that renders ResetButton with the click handler captured at construction.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.runtime.Composable

internal class ResetButtonLambda(
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ResetButton(onClick)
    }
}
