package com.evtera.application.android.cabinet.workspace.organizations

import androidx.compose.runtime.Composable

/** Root content set on the activity in onCreate. */
class OrganizationsActivityContent(
    private val activity: OrganizationsActivity,
) {
    @Composable
    operator fun invoke() {
        // Delegates to the activity's own composable layout; this wrapper holds no state.
        activity.OrganizationsActivityLayout()
    }
}
