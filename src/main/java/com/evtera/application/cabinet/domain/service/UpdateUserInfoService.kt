package com.evtera.application.cabinet.domain.service

import com.evtera.application.cabinet.domain.model.core.user.User
import io.reactivex.rxjava3.core.Single


/**
 * A Single: it emits exactly one value or an error.
 */
interface UpdateUserInfoService {
    fun updateUserInfo(): Single<User>
}
