/*
 * Renders a back button whose click goes to the activity's onBackPressed, so Compose follows the
 * activity's own back handling.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import androidx.compose.runtime.Composable
import com.evtera.application.android.cabinet.core.composeUI.BackButton

class OrganizationsActivityBackButtonContent(private val activity: OrganizationsActivity) {
    @Composable
    operator fun invoke() {
        BackButton { activity.onBackPressed() }
    }
}
