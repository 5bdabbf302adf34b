/*
 * Requests the city list from the general info API and maps each entry to a domain City that
 * carries only its identity. The result keeps the response order in an immutable list.
 */
package com.evtera.application.android.cabinet.core.repository

import com.evtera.application.android.cabinet.persistence.api.GeneralInfoApi
import com.evtera.application.cabinet.domain.model.core.city.City
import com.evtera.application.cabinet.domain.model.core.city.CityId
import com.evtera.application.cabinet.domain.repository.CityRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class AndroidCityRepository(
    private val generalInfoApi: GeneralInfoApi,
) : CityRepository {

    /**
     * Only each response city's id is read, wrapped in a CityId.
     */
    override fun get(): Single<ImmutableList<City>> = generalInfoApi.getCity()
        .map { response ->
            response.cities
                .map { cityResponse ->
                    City().also { city ->
                        city.identity = CityId(cityResponse.id)
                    }
                }
                .toImmutableList()
        }
}
