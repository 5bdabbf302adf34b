/*
 * The presenter drives this view contract: it reads requests from the click stream and calls back
 * with loading, per-field errors, or success.
 */
package com.evtera.application.android.cabinet.workspace.settings.changePassword

import io.reactivex.rxjava3.core.Observable

interface ChangePasswordScreen {
    fun displayLoading()
    fun hideLoading()
    fun displayOldPasswordError(errorMessage: String)
    fun displayNewPasswordError(errorMessage: String)
    fun displayRetryPasswordError(errorMessage: String)
    fun displaySuccessChanged()
    /**
     * Each emission starts a request, and a newer emission cancels the one in flight.
     */
    val changePasswordClicks: Observable<ChangePasswordArgs>
}
