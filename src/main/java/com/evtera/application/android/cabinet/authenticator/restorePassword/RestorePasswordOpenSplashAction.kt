/*
 * Wraps the given activity in a parameterless callback that passes it to openSplash.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import android.app.Activity

class RestorePasswordOpenSplashAction(
    private val activity: Activity
) : () -> Unit {
    override operator fun invoke() {
        openSplash(activity)
    }
}
