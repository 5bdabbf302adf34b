/*
 * Pushes the email currently held in state into the view model's send-clicks subject on each
 * click.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

internal class SendClickAction(private val model: RestorePasswordViewModel): () -> Unit {

    override fun invoke() {
        val email = model.state.email
        model.sendClicksSubject.onNext(email)
    }
}
