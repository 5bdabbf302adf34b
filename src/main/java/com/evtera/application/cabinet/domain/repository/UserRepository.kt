/*
 * Declares the current user's operations: a one-time fetch of the user through a Single, plus two
 * writes, push settings per PushType and feedback text, that report only completion.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.user.User
import io.reactivex.rxjava3.core.Single
import com.evtera.application.cabinet.domain.model.core.user.PushType

import io.reactivex.rxjava3.core.Completable

interface UserRepository {
    fun getMe(): Single<User>

    fun setPushSettings(push: PushType, enabled: Boolean): Completable

    fun sendFeedback(message: String): Completable
}
