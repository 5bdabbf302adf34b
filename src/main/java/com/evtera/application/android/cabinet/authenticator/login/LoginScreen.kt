/*
 * Defines the contract between the login view and its presenter: display callbacks the presenter
 * invokes, and event streams it subscribes to. LoginPresenter reads loginClicks and
 * checkAccountExists.
 */
package com.evtera.application.android.cabinet.authenticator.login

import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account
import io.reactivex.rxjava3.core.Observable

interface LoginScreen {
    fun displaySuccessLogin(account: Account)
    fun displayLoading()
    fun hideLoading()
    fun displayLoginError(message: String)
    fun displayPasswordError(message: String)
    fun displayAccountExistsError()
    val loginClicks: Observable<LoginParams>
    val checkAccountExists: Observable<Unit>
    val restorePasswordClicks: Observable<Unit>
    val successfulLogin: Observable<Account>
    val accountExists: Observable<Unit>
}
