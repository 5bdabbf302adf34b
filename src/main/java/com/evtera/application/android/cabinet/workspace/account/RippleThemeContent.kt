/*
 * Provides the app's PrimaryRippleTheme through LocalRippleTheme to the logout button, so its
 * click ripple follows that theme. The file-level suppression allows use of the deprecated
 * ripple-theme API.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.evtera.application.android.cabinet.workspace.account

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState

import com.evtera.application.android.cabinet.core.composeUI.PrimaryRippleTheme

@Composable
fun RippleThemeContent(
    activity: AccountActivity,
    showExitDialog: MutableState<Boolean>
) {
    CompositionLocalProvider(
        LocalRippleTheme provides PrimaryRippleTheme
    ) {
        LogoutButtonContent(activity, showExitDialog)
    }
}
