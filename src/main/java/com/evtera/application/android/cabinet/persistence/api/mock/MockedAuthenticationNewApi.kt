/*
 * Implements AuthenticationNewApi through the Mock helpers, so callers get the same RxJava
 * Completable and Single types as the real API. Login, logout, subscribe and unsubscribe all
 * ignore their arguments and return completableTask(). getCSRFToken builds a GetCSRFTokenResponse
 * from MockedObjects.userToken inside singleTask.
 */
package com.evtera.application.android.cabinet.persistence.api.mock

import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.api.response.GetCSRFTokenResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class MockedAuthenticationNewApi : AuthenticationNewApi, Mock {
    override fun login(loginRequest: LoginRequest): Completable = completableTask()
    override fun logout(): Completable = completableTask()
    /**
     * The token passed to subscribe or unsubscribe is dropped, and the class has no fields, so no
     * subscription state carries between calls.
     */
    override fun subscribe(token: String): Completable = completableTask()
    override fun unsubscribe(token: String): Completable = completableTask()
    override fun getCSRFToken(): Single<GetCSRFTokenResponse> =
        singleTask { GetCSRFTokenResponse(MockedObjects.userToken) }
}
