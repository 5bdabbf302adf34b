/*
 * Renders the organizations screen by delegating to the activity's Organizations composable.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import androidx.compose.runtime.Composable

@Composable
fun OrganizationsActivityContent(activity: OrganizationsActivity) {
    activity.Organizations()
}
