/*
 * Shows a text button that runs the supplied back callback.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun BackButton(backAction: () -> Unit) {
    // Keyed on backAction, so the wrapper is rebuilt only when the callback changes.
    val onClick = remember(backAction) { BackActionLambda(backAction) }
    TextButton(onClick = onClick) { Text(text = "Назад") }
}
