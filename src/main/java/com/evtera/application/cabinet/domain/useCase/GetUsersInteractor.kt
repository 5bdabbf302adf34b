/*
 * Fetches all organization users once through getAll. It returns a Single, unlike the Flowable
 * from changes used by GetUsersChangesInteractor.
 */
package com.evtera.application.cabinet.domain.useCase

import kotlinx.collections.immutable.ImmutableList
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class GetUsersInteractor(
    private val organizationUserRepository: OrganizationUserRepository
) : Interactor<Unit, Single<ImmutableList<OrganizationUser>>> {

    /**
     * The Unit argument is not read.
     */
    override fun execute(argument: Unit) = organizationUserRepository.getAll()
}
