package com.evtera.application.android.cabinet.createAccount

import androidx.compose.runtime.Composable

/**
 * Composable lambda that renders CreateAccountActivityLayout with fixed source and phone.
 */
class CreateAccountLayoutContent(
    private val source: String,
    private val phone: String
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CreateAccountActivityLayout(
            source = source,
            phone = phone
        )
    }
}
