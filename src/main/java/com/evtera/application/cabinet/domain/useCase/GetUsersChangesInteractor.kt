/*
 * Exposes the organization-user repository's change stream as a Flowable of lists. Subscribers can
 * receive new lists as the repository emits them, instead of a single result.
 */
package com.evtera.application.cabinet.domain.useCase

import kotlinx.collections.immutable.ImmutableList
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Flowable

class GetUsersChangesInteractor(
    private val organizationUserRepository: OrganizationUserRepository
) : Interactor<Unit, Flowable<ImmutableList<OrganizationUser>>> {

    /**
     * The Unit argument is ignored.
     */
    override fun execute(argument: Unit) = organizationUserRepository.changes()
}
