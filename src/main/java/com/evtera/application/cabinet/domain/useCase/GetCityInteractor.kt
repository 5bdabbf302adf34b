package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.city.City
import com.evtera.application.cabinet.domain.repository.CityRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

class GetCityInteractor(
    private val cityRepository: CityRepository
) :
    Interactor<Unit, Single<ImmutableList<City>>> {

    /**
     * Takes no input and returns the repository's one-shot city list unchanged. This class sets no
     * scheduler.
     */
    override fun execute(argument: Unit): Single<ImmutableList<City>> {
        return cityRepository.get()
    }
}
