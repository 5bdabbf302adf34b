package com.evtera.application.android.cabinet.authenticator.restorePassword

import android.os.Bundle
import androidx.activity.compose.setContent
import com.evtera.application.android.cabinet.BaseActivity

/**
 * Activity for restoring password, which is defined by composable content.
 **/
class RestorePasswordActivity : BaseActivity() {
    /** @suppress */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Base activity setup must run before content is attached.
        super.onCreate(savedInstanceState)

        // Uses lambda2 so the layout renders inside AppTheme.
        setContent(
                content = ComposableSingletonsRestorePasswordActivity.lambda2,
        )
    }
}
