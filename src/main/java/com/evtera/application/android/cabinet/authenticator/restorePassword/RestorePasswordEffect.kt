package com.evtera.application.android.cabinet.authenticator.restorePassword

/**
 * Sealed, so a `when` over effects must handle every case.
 */
sealed interface RestorePasswordEffect {
    /** Asks the screen to show the exit dialog. */
    object ShowExitDialog : RestorePasswordEffect
}
