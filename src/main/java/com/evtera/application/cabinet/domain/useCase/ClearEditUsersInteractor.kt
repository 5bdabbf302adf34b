/*
 * Clears the edited user held by OrganizationUserRepository; it runs synchronously, takes Unit and
 * returns nothing.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

class ClearEditUsersInteractor(
    private val organizationUserRepository: OrganizationUserRepository
) : Interactor<Unit, Unit> {

    override fun execute(argument: Unit) {
        organizationUserRepository.clearEditUser()
    }
}
