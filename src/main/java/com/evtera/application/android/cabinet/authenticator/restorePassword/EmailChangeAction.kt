/*
 * Stores each edited email in the view model state, trimmed of leading and trailing whitespace.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

internal class EmailChangeAction(private val model: RestorePasswordViewModel): (String) -> Unit {

    override fun invoke(email: String) {
        val trimmedEmail = email.trim()
        model.state.email = trimmedEmail
    }
}
