/*
 * A composable callable that renders TextButton with the text and click handler fixed at
 * construction.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.runtime.Composable

internal class TextButtonLambda(
    private val text: String,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        TextButton(
            text, onClick
        )
    }
}
