package com.evtera.application.android.cabinet.authenticator.restorePassword

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.Elevation
import com.evtera.cabinet1c.R

/**
 * Singleton lambdas to be invoked in Restore password Activity.
 **/
@Suppress("FunctionName")
object ComposableSingletonsRestorePasswordActivity {

    @JvmField
    val lambda1: @Composable () -> Unit = {
        RestorePasswordActivityLayout()
    }

    /**
     * Wraps lambda1 in AppTheme. Hosts should pass this one, since lambda1 alone draws the layout
     * without the app theme.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        AppTheme(content = lambda1)
    }

    /**
     * Title bar for the success screen, drawn flat with no elevation.
     */
    @JvmField
    val lambda3: @Composable () -> Unit = {
        CenterTopAppBar(stringResource(R.string.restore_password_success_screen_title), elevation = Elevation.NONE)
    }
}
