/*
 * Shows the shared back button and sends its click to the activity's onBackPressed, with the
 * callback remembered per activity.
 */
package com.evtera.application.android.cabinet.workspace.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.evtera.application.android.cabinet.core.composeUI.BackButton

@Composable
fun BackButtonContent(
    activity: AccountActivity
) {
    BackButton(remember(activity) {
        { activity.onBackPressed() }
    })
}
