package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.Elevation
import com.evtera.application.android.cabinet.core.composeUI.SnackbarHostWithoutPadding

/**
 * Top bar with the activity's title and a back button; its elevation follows the scroll state.
 */
@Composable
internal fun DebitDetailTopBar(activity: DebitDetailActivity, scrollState: ScrollState) {
    CenterTopAppBar(
        title = activity.appBarTitleState.value,
        navigationIcon = {
            // A new activity instance gets a new back action.
            BackButton(onClick = remember(activity) { { activity.onBackPressed() } })
        },
        elevation = Elevation.ScrollView(scrollState)
    )
}

/**
 * Shows the activity's snackbars.
 */
@Composable
internal fun DebitDetailSnackbar(activity: DebitDetailActivity) {
    SnackbarHostWithoutPadding(activity.snackbarHostState)
}
