package com.evtera.application.android.cabinet.workspace.organizations

import androidx.compose.runtime.Composable

/**
 * Holds the activity so the layout can be handed around as a composable object and drawn later.
 */
class OrganizationsActivityLayoutContent(
    private val activity: OrganizationsActivity
) {
    @Composable
    operator fun invoke() {
        activity.OrganizationsActivityLayout()
    }
}
