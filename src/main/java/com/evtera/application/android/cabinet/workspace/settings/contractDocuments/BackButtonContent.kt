/*
 * Draws the screen's back button with a callback built from the activity; the callback is
 * remembered, so it survives recompositions until the activity changes.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.evtera.application.android.cabinet.core.composeUI.BackButton

internal class BackButtonContent(private val context: Activity) {
    @Composable
    operator fun invoke() {
        BackButton(remember(context) { ActivityBackCallback(context) })
    }
}
