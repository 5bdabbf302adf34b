package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible
import com.evtera.application.cabinet.domain.repository.ResponsibleRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Flowable
import kotlinx.collections.immutable.PersistentList

/**
 * The OrganizationId itself is the argument, with no wrapper. The returned Flowable may emit more
 * than one list.
 */
class GetResponsiblesInteractor(
    private val responsibleRepository: ResponsibleRepository,
) : Interactor<OrganizationId, Flowable<PersistentList<Responsible>>> {

    override fun execute(argument: OrganizationId) = responsibleRepository.get(argument)
}
