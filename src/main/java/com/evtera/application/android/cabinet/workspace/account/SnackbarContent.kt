/*
 * Hosts snackbars posted to the activity's snackbarHostState, using the shared host variant that
 * adds no padding.
 */
package com.evtera.application.android.cabinet.workspace.account

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding

@Composable
fun SnackbarContent(
    activity: AccountActivity,
    state: SnackbarHostState
) {
    SnackbarHostWithoutPadding(activity.snackbarHostState)
}
