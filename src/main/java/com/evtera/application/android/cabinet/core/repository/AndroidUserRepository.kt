/*
 * Adapts UserApi to the domain UserRepository with no caching. getMe maps the API user, including
 * its push flags and type, into the domain User. sendFeedback passes the message straight to the
 * API. setPushSettings converts the domain push type into its API counterpart before sending it.
 * Each method returns the API's Single or Completable without choosing a scheduler.
 */
package com.evtera.application.android.cabinet.core.repository

import com.evtera.application.android.cabinet.persistence.api.UserApi
import com.evtera.application.android.cabinet.persistence.api.enums.PushType as ApiPushType
import com.evtera.application.android.cabinet.persistence.api.enums.UserType as ApiUserType
import com.evtera.application.cabinet.domain.model.core.user.PushSettings
import com.evtera.application.cabinet.domain.model.core.user.PushType
import com.evtera.application.cabinet.domain.model.core.user.User
import com.evtera.application.cabinet.domain.model.core.user.UserId
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.repository.UserRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Реализация репозитория пользователя
 */
class AndroidUserRepository(
    private val userApi: UserApi
) : UserRepository {

    override fun getMe(): Single<User> {
        return userApi.getUserInfo().map { user ->
            User(
                identity = UserId(user.id),
                name = user.name,
                push = PushSettings(
                    message = user.push.message,
                    journal = user.push.journal,
                    contract = user.push.contract,
                    offer = user.push.offer,
                    rest = user.push.rest
                ),
                type = when (user.type) {
                    // A user whose type is missing from the response is treated as a client.
                    ApiUserType.CLIENT, null -> UserType.CLIENT
                    ApiUserType.OUTSOURCER -> UserType.OUTSOURCER
                }
            )
        }
    }

    override fun sendFeedback(message: String): Completable {
        return userApi.postFeedback(message)
    }

    /**
     * The when has no else branch, so adding a domain PushType fails to compile until a matching
     * API value is mapped here. The enabled flag is sent as the data field.
     */
    override fun setPushSettings(push: PushType, enabled: Boolean): Completable {
        return userApi.setPushSettings(
            push = when (push) {
                PushType.MESSAGE -> ApiPushType.MESSAGE
                PushType.JOURNAL -> ApiPushType.JOURNAL
                PushType.CONTRACT -> ApiPushType.CONTRACT
                PushType.OFFER -> ApiPushType.OFFER
                PushType.REST -> ApiPushType.REST
            },
            data = enabled
        )
    }
}
