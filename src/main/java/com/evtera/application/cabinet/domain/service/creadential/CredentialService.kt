/*
 * Declares CSRF login and logout, password reset and password change, each returning a
 * Completable.
 */
package com.evtera.application.cabinet.domain.service.creadential

import com.evtera.application.cabinet.domain.model.core.authenticate.account.Name
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Password

import io.reactivex.rxjava3.core.Completable

interface CredentialService {
    fun loginByCSRF(name: Name, password: Password): Completable
    fun logoutByCSRF(): Completable
    /**
     * Unlike changePassword, this takes no old password; login and token go along with the new
     * one.
     */
    fun updateRestoreUserPassword(
        login: String,
        token: String,
        newPassword: Password
    ): Completable
    fun changePassword(oldPassword: Password, newPassword: Password): Completable
}
