/*
 * Turns the stream of organization lists into a stream of the currently selected organization,
 * wrapped in Optional. It emits only when the selection really changes.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.library.commons.optional.toOptional
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers

class SelectedOrganizationChangedInteractor constructor(
    private val getOrganizationsInteractor: GetOrganizationsInteractor
) : Interactor<Unit, Flowable<Optional<Organization>>> {

    override fun execute(argument: Unit): Flowable<Optional<Organization>> {
        // Subscription happens on the io scheduler, while mapping and comparison run on
        // computation.
        return getOrganizationsInteractor.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map {
                // If several organizations are flagged, the first in list order wins; if none is
                // flagged, an empty Optional is emitted.
                val selected = it.firstOrNull { org -> org.isSelected }
                selected.toOptional()
            }
            // Same organization with the same contract status, or no selection on both sides
            .distinctUntilChanged { previous, current ->
                previous.orNull()?.identity == current.orNull()?.identity &&
                        previous.orNull()?.contract?.status == current.orNull()?.contract?.status ||
                        !previous.isPresent && !current.isPresent
            }
    }
}
