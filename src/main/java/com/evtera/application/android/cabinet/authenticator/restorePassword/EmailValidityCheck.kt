/*
 * Reports whether the email in the view model state matches Android's email pattern, requiring the
 * whole string to match.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import android.util.Patterns

internal class EmailValidityCheck(private val model: RestorePasswordViewModel) : () -> Boolean {

    override fun invoke(): Boolean {
        val email = model.state.email
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

}
