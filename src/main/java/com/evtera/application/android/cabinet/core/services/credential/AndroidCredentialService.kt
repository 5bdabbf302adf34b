/*
 * Adapts the domain credential operations to two API clients without keeping any state of its own.
 * Each method unwraps the Name and Password value objects into a request object and returns the
 * API's Completable as it is. Password change and restore go through userApi, while login and
 * logout go through authenticationNewApi. There is no retry or error mapping here, so subscribers
 * see failures exactly as the APIs report them.
 */
package com.evtera.application.android.cabinet.core.services.credential

import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.UserApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.api.request.UpdateRestoreUserPasswordRequest
import com.evtera.application.android.cabinet.persistence.api.request.UpdateUserPasswordRequest
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Name
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Password
import com.evtera.application.cabinet.domain.service.creadential.CredentialService

import io.reactivex.rxjava3.core.Completable

class AndroidCredentialService(
    private val userApi: UserApi,
    private val authenticationNewApi: AuthenticationNewApi,
) : CredentialService {
    override fun changePassword(oldPassword: Password, newPassword: Password): Completable {
        // The old password goes into the field named actual; both arguments are Password, so
        // swapping them would still compile.
        val request = UpdateUserPasswordRequest(
            actual = oldPassword.value,
            new = newPassword.value
        )
        return userApi.updatePassword(request)
    }

    override fun loginByCSRF(name: Name, password: Password): Completable {
        val request = LoginRequest(
            username = name.value,
            password = password.value
        )
        // The request carries only the username and password; this method adds no token of its
        // own.
        return authenticationNewApi.login(request)
    }

    override fun logoutByCSRF(): Completable {
        return authenticationNewApi.logout()
    }

    override fun updateRestoreUserPassword(
        login: String,
        token: String,
        newPassword: Password
    ): Completable {
        // The token argument is sent as restoreCode, and login is passed through as a raw String,
        // not as a Name value object.
        val request = UpdateRestoreUserPasswordRequest(
            login = login,
            newPassword = newPassword.value,
            restoreCode = token
        )
        return userApi.updateRestoreUserPassword(request)
    }
}
