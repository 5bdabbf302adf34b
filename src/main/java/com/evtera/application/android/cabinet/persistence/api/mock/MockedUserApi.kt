/*
 * Stands in for UserApi with fixed answers. Both User-returning calls hand back MockedObjects.user
 * through singleTask, and each Completable call returns completableTask() from the Mock interface,
 * which receives none of the caller's arguments.
 */
package com.evtera.application.android.cabinet.persistence.api.mock

import com.evtera.application.android.cabinet.persistence.api.UserApi
import com.evtera.application.android.cabinet.persistence.api.enums.PushType
import com.evtera.application.android.cabinet.persistence.api.enums.UserFieldsChange
import com.evtera.application.android.cabinet.persistence.api.request.UpdateRestoreUserPasswordRequest
import com.evtera.application.android.cabinet.persistence.api.request.UpdateUserPasswordRequest
import com.evtera.application.android.cabinet.persistence.api.request.UserEmailRequest
import com.evtera.application.android.cabinet.persistence.api.response.User
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body

class MockedUserApi : UserApi, Mock {

    override fun getUserInfo(): Single<User> {
        return singleTask { MockedObjects.user }
    }

    /**
     * The feedback text is not passed on, so nothing sent here can be read back later.
     */
    override fun postFeedback(text: String): Completable {
        return completableTask()
    }

    override fun setPushSettings(push: PushType, enabled: Boolean): Completable {
        return completableTask()
    }

    override fun updatePassword(@Body passwords: UpdateUserPasswordRequest): Completable {
        return completableTask()
    }

    override fun restorePassword(email: UserEmailRequest): Completable {
        return completableTask()
    }

    override fun updateRestoreUserPassword(passwords: UpdateRestoreUserPasswordRequest): Completable {
        return completableTask()
    }

    /**
     * Neither field nor data is applied, so the returned user matches what getUserInfo gives; a
     * changed name, say, would not appear in it.
     */
    override fun updateUserInfo(
        field: UserFieldsChange,
        data: String
    ): Single<User> {
        return singleTask { MockedObjects.user }
    }
}
