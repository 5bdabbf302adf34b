/*
 * Shows snackbars from the given host state with a translucent grey background, the message in
 * black and a blue action text beside it.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.clickable
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.evtera.application.android.cabinet.R

@Composable
fun SnackbarHostWithoutPadding(snackbarHostState: SnackbarHostState) {
    // When a snackbar has no action label, the app's ok string is shown instead, so every snackbar
    // gets a tappable text that closes it.
    SnackbarHost(
        hostState = snackbarHostState,
        snackbar = {
            Snackbar(
                backgroundColor = Color.LightGray.copy(alpha = .5f),
                contentColor = Color.Black,
                content = {
                    Text(text = it.message, color = Color.Black)
                    Text(text = it.actionLabel ?: stringResource(R.string.ok),
                        color = Color.Blue,
                        fontWeight = FontWeight.Light,
                        modifier = Modifier.clickable {
                            // Tapping only dismisses, so the suspended showSnackbar call returns
                            // Dismissed rather than ActionPerformed and no separate action
                            // callback runs here.
                            it.dismiss()
                        })
                }
            )
        }
    )
}
