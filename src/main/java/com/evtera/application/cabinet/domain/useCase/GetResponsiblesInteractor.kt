/*
 * Streams the responsibles of one organization. execute passes the id positionally to the
 * repository's get and returns its Flowable, which can emit more than one list over time.
 */
package com.evtera.application.cabinet.domain.useCase

import kotlinx.collections.immutable.ImmutableList
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible
import com.evtera.application.cabinet.domain.repository.ResponsibleRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Flowable

class GetResponsiblesInteractor(
    private val responsibleRepository: ResponsibleRepository,
) : Interactor<OrganizationId, Flowable<ImmutableList<Responsible>>> {

    /**
     * No filtering or mapping is applied here.
     */
    override fun execute(argument: OrganizationId) = responsibleRepository.get(argument)
}
