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
    val layout: @Composable () -> Unit = {
        RestorePasswordActivityLayout()
    }

    /**
     * Wraps layout in AppTheme. Hosts should pass this one, since layout alone draws the screen
     * without the app theme.
     */
    @JvmField
    val themedLayout: @Composable () -> Unit = {
        AppTheme(content = layout)
    }

    /**
     * Title bar for the success screen, drawn flat with no elevation.
     */
    @JvmField
    val sentTopBar: @Composable () -> Unit = {
        CenterTopAppBar(stringResource(R.string.restore_password_success_screen_title), elevation = Elevation.NONE)
    }
}
