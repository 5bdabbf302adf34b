package com.evtera.application.android.cabinet.createAccount

import androidx.compose.runtime.Composable

/**
 * Composable lambda that renders CreateAccountActivityLayout with the link's code and login.
 */
class CreateAccountLayoutContent(
    private val code: String,
    private val login: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CreateAccountActivityLayout(
            code = code,
            login = login
        )
    }
}
