package com.evtera.application.android.cabinet.createAccount

import android.os.Bundle
import androidx.activity.compose.setContent
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme

/**
 * Sets a new password from the link in the restore mail; DeeplinkActivity passes the link's code
 * and login as the "code_key" and "login_key" extras.
 */
class CreateAccountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = CreateAccountLayoutContent(
            code = intent.getStringExtra("code_key").orEmpty(),
            login = intent.getStringExtra("login_key").orEmpty()
        )
        setContent {
            AppTheme { content() }
        }
    }
}
