/*
 * Centered top app bar titled with the account settings string. The back button serves as its
 * navigation icon, so tapping it calls the activity's onBackPressed.
 */
package com.evtera.application.android.cabinet.workspace.account

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.cabinet1c.R

@Composable
fun TopBarContent(
    activity: AccountActivity
) {
    CenterTopAppBar(
        title = stringResource(R.string.settings_account),
        navigationIcon = {
            BackButtonContent(activity)
        }
    )
}
