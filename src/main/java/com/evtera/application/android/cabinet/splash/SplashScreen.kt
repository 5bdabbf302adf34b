/*
 * The presenter listens to checkHasAccount and replies to the activity through displayHasAccount.
 */
package com.evtera.application.android.cabinet.splash

import io.reactivex.rxjava3.core.Observable

interface SplashScreen {

    val checkHasAccount: Observable<Unit>

    fun displayHasAccount(isAuthorized: Boolean, hasPinCode: Boolean, isOutsourcer: Boolean)
}
