/*
 * One-shot effects for the create-account screen; the only one is a request to show the exit
 * dialog.
 */
package com.evtera.application.android.cabinet.createAccount

sealed interface CreateAccountEffect {
    object ShowExitDialog : CreateAccountEffect
}
