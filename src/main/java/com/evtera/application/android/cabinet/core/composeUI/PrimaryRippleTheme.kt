@file:Suppress("DEPRECATION_ERROR")

package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable

/**
 * Ripples use the primary color, whatever the content color under them.
 */
object PrimaryRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor() = MaterialTheme.colors.primary

    // Always uses the light-theme ripple alpha, picked by the luminance of the primary color
    @Composable
    override fun rippleAlpha(): RippleAlpha {
        return RippleTheme.defaultRippleAlpha(MaterialTheme.colors.primary, lightTheme = true)
    }
}
