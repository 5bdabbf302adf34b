/*
 * Runs organization user syncing for a String key: execute forwards the string unchanged to the
 * repository, so any check on an empty or malformed value happens there.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

class SyncUsersInteractor(
    internal val organizationUserRepository: OrganizationUserRepository
) : Interactor<String, Completable> {

    override fun execute(argument: String): Completable =
        organizationUserRepository.sync(argument)

}
