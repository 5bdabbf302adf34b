/*
 * Draws the centred top app bar titled with the organizations title string. Its navigation icon is
 * a back button that calls the activity's onBackPressed, the same as
 * OrganizationsActivityBackButtonContent.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.cabinet1c.R

class OrganizationsActivityLayoutTopBarContent(
    private val activity: OrganizationsActivity
) {
    @Composable
    operator fun invoke() {
        CenterTopAppBar(
            title = stringResource(R.string.organizations_title),
            navigationIcon = { BackButton { activity.onBackPressed() } })
    }
}
