package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.city.City
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

interface CityRepository {
    /**
     * Takes no organization; emits one list of cities.
     */
    fun get(): Single<ImmutableList<City>>
}
