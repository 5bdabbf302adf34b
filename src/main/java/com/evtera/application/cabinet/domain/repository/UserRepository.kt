package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.user.PushType

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface UserRepository {
    fun getMe(): SingleMap<*, *>

    /**
     * A Completable. Success carries no value, and failure arrives only as onError.
     */
    fun setPushSettings(type: PushType, isEnabled: Boolean): Completable

    fun sendFeedback(text: String): Completable
}
