/*
 * Composable top bar for the restore-password screen with a centred title, no elevation and a back
 * button.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.Elevation
import com.evtera.cabinet1c.R

internal class RestorePasswordTopBarContent(private val context: Activity):
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CenterTopAppBar(
            title = stringResource(id = R.string.restore_password_title),
            navigationIcon = {
                BackButton(onClick = {
                    if (context.isTaskRoot)
                        openSplash(context)
                    else
                        context.onBackPressed()
                }) },
            elevation = Elevation.NONE
        ) }
}
