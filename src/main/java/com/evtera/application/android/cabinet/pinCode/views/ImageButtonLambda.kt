/*
 * A composable callable that renders ImageButton with the painter, enabled flag and click handler
 * fixed at construction.
 */
package com.evtera.application.android.cabinet.pinCode.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

internal class ImageButtonLambda(
    private val painter: Painter,
    private val enabled: Boolean,
    private val onClick: () -> Unit

) {
    @Composable
    operator fun invoke() {
        ImageButton(
            painter,
            enabled,
            onClick
        )
    }
}
