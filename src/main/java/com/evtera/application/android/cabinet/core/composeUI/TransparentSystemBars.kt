/*
 * Sets every system bar transparent through the accompanist controller, with the icon tint chosen
 * by darkIcons.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun TransparentSystemBars(darkIcons: Boolean = true) {
    val systemUiController = rememberSystemUiController()
    // Because the second key is constant, the effect reruns only when the controller changes, not
    // when darkIcons changes.
    DisposableEffect(systemUiController, true) {
        // Make all system bars transparent, using dark icons if requested
        systemUiController.setSystemBarsColor(
            color = Color.Transparent,
            darkIcons = darkIcons
        )

        // Nothing is restored on disposal.
        onDispose {}
    }
}
