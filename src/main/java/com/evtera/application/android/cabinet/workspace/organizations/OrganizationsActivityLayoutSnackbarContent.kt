/*
 * Renders the activity's own snackbarHostState in a host without padding, not the state passed in
 * as the argument.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding

class OrganizationsActivityLayoutSnackbarContent(
    private val activity: OrganizationsActivity
) {
    @Composable
    operator fun invoke(it: SnackbarHostState) {
        SnackbarHostWithoutPadding(snackbarHostState = activity.snackbarHostState)
    }
}
