/*
 * Draws a full-screen overlay with a centered circular spinner that, while enabled, catches taps
 * so content beneath does not react during loading.
 */
package com.evtera.application.android.cabinet.core.composeUI

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ProgressBarLayout(enabled: Boolean = true) {
    // With indication set to null, the empty click handler shows no ripple, so the overlay stays
    // invisible apart from the spinner.
    val interactionSource = remember { MutableInteractionSource() }
    // Passing enabled as false disables the click handler, while the spinner is still shown.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = {}
            ),
        contentAlignment = Alignment.TopStart
    ) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}
