/*
 * Marks one organization as selected by delegating to OrganizationRepository.setSelected and
 * returning its Completable.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable

class SetSelectedOrganizationInteractor constructor(
    internal val organizationRepository: OrganizationRepository
) : Interactor<SetSelectedOrganizationInteractor.Argument, Completable> {

    /**
     * As a data class, two arguments are equal when their organizations are equal.
     */
    data class Argument constructor(val organization: Organization)

    override fun execute(argument: Argument): Completable {
        /**
         * No comparison with the current selection is made here, unlike
         * SwitchOrganizationInteractor, which skips the update when nothing changes.
         */
        return organizationRepository.setSelected(argument.organization)
    }
}
