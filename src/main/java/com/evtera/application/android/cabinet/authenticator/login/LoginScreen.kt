package com.evtera.application.android.cabinet.authenticator.login

import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide

interface LoginScreen {
    fun displaySuccessLogin(account: Account)
    fun displayLoading()
    fun hideLoading()
    fun displayLoginError(message: String)
    fun displayPasswordError(message: String)
    fun displayAccountExistsError()
    /**
     * Each emission starts a login, and a newer one cancels the attempt still running.
     */
    val loginClicks: ObservableHide<LoginParams>
    /**
     * Each emission runs an account lookup.
     */
    val checkAccountExists: ObservableHide<Unit>
}
