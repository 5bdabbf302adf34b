/*
 * Callable wrapper that, through operator invoke, renders the activity's DebitDetail composable
 * inside AppTheme so that it picks up the app theme.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.core.composeUI.AppTheme

internal class OnCreateContent(
    private val activity: DebitDetailActivity
) {

    @Composable
    operator fun invoke() {
        AppTheme {
            activity.DebitDetail()
        }
    }
}
