package com.evtera.application.cabinet.domain.useCase

import kotlinx.collections.immutable.ImmutableList
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class GetEditUsersInteractor(private val organizationUserRepository: OrganizationUserRepository) :
    Interactor<Unit, Single<ImmutableList<OrganizationUser>>> {

    /**
     * One-shot Single of the edited users. It is returned
     * unchanged, with no scheduler set.
     */
    override fun execute(argument: Unit): Single<ImmutableList<OrganizationUser>> =
        organizationUserRepository.getEditedUsers()
}
