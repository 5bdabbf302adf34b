/*
 * Supplies a ripple theme that takes both its colour and its alpha from light gray. The
 * suppression lets the deprecated RippleTheme API compile.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object LightGrayRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = Color.LightGray

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        val contentColor = Color.LightGray
        // The alpha set is always the light-theme one, whatever the system theme is.
        return RippleTheme.defaultRippleAlpha(contentColor, lightTheme = true)
    }
}
