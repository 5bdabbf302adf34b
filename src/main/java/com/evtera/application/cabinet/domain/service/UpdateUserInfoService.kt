package com.evtera.application.cabinet.domain.service

import io.reactivex.rxjava3.internal.operators.single.SingleMap

/**
 * Typed as a Single map operator: it emits exactly one mapped value or an error.
 */
interface UpdateUserInfoService {
    fun updateUserInfo(): SingleMap<*, *>
}
