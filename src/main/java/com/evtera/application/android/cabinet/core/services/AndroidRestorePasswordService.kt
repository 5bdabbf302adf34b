/*
 * Sends a password-restore request for an email address to the user API, wrapping the address in a
 * request object and returning the API's Completable as is.
 */
package com.evtera.application.android.cabinet.core.services

import com.evtera.application.android.cabinet.persistence.api.UserApi
import com.evtera.application.android.cabinet.persistence.api.request.UserEmailRequest
import com.evtera.application.cabinet.domain.service.RestorePasswordService
import io.reactivex.rxjava3.core.Completable

class AndroidRestorePasswordService(private val userApi: UserApi) : RestorePasswordService {
    override fun restorePassword(email: String): Completable {
        return userApi.restorePassword(UserEmailRequest(email))
    }
}
