/*
 * Draws a full-width, 50 dp gray bar with a centered, upper-cased logout label. Tapping it does
 * not log out directly. It sets showExitDialog to true, and the caller, which owns that flag,
 * reacts to it, such as by showing a confirmation dialog.
 */
package com.evtera.application.android.cabinet.workspace.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.backgroundGrayColor
import com.evtera.cabinet1c.R

import java.util.Locale

@Composable
fun LogoutButtonContent(
    activity: AccountActivity,
    showExitDialog: MutableState<Boolean>
) {
    // Clicks are turned off while the activity's progress bar is active, so the dialog cannot be
    // opened during a load. The click lambda is remembered and does nothing but flip the shared
    // flag.
    Box(
        modifier = Modifier
            .background(backgroundGrayColor, shape = RectangleShape)
            .fillMaxWidth()
            .height(50.dp)
            .clickable(
                enabled = !activity.loadingView.progressBarState.isProgress(),
                onClick = remember {
                    {
                        showExitDialog.value = true
                    }
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The label is upper-cased with Locale.ROOT, so the result does not depend on the device
        // language; for example, "i" becomes "I" even under Turkish case rules.
        Text(
            text = activity.getString(R.string.settings_logout).uppercase(
                Locale.ROOT
            ),
            modifier = Modifier.align(Alignment.Center),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
