/*
 * Navigation hook that error handlers call; both implementations shown open AuthenticatorActivity.
 */
package com.evtera.application.android.cabinet.core.errorHandler

interface ErrorAction {

    fun toLaunchScreen()
}
