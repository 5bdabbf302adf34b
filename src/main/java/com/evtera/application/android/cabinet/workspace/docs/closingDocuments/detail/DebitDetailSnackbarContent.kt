/*
 * Draws the activity's snackbar host inside the scaffold slot, unless Compose lets this
 * recomposition be skipped.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composer

import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding

class DebitDetailSnackbarContent(private val activity: DebitDetailActivity) : (SnackbarHostState, Composer, Int) -> Unit {

    override fun invoke(it: SnackbarHostState, composer: Composer, changed: Int) {
        // Skips only when the composer is skipping and changed masked with 0x11 equals 16. For
        // example, changed 16 can skip, but 17 masks to 17 and redraws.
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The host shown is activity.snackbarHostState, not the state passed in as it.
            SnackbarHostWithoutPadding(activity.snackbarHostState, composer, 0)
        }
    }
}
