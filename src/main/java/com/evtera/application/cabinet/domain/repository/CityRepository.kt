package com.evtera.application.cabinet.domain.repository

import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface CityRepository {
    /**
     * Takes no organization; emits one value typed as Any? to callers.
     */
    fun get(): SingleMap<*, *>
}
