/*
 * Effect body for DisposableEffect that makes the system bars transparent with dark icons when it
 * enters the composition.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

private class SystemBarsDisposableEffect(
    private val controller: SystemUiController,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Setting isNavigationBarContrastEnforced to true lets the system draw a scrim behind the
        // navigation bar if it needs one for contrast.
        controller.setSystemBarsColor(
            color = Color.Transparent,
            darkIcons = true,
            isNavigationBarContrastEnforced = true,
        )

        // Nothing to restore when the effect leaves the composition
        return scope.onDispose { }
    }
}
