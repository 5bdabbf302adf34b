package com.evtera.application.android.cabinet.core.errorHandler

/**
 * What to do when an error means the user must sign in again.
 */
interface ErrorAction {

    fun toLaunchScreen()
}

// The sign-in screen, started by its class name.
internal const val AUTHENTICATOR_ACTIVITY = "com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity"
