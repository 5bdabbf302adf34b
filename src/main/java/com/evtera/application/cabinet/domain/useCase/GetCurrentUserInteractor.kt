package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Flowable

class GetCurrentUserInteractor(private val organizationUserRepository: OrganizationUserRepository) :
    Interactor<Unit, Flowable<OrganizationUser>> {

    /**
     * The result is a Flowable, so it may emit more than once. Subscribers must dispose when they
     * no longer need updates.
     */
    override fun execute(argument: Unit): Flowable<OrganizationUser> =
        organizationUserRepository.getCurrentUser()
}
