/*
 * Starts a sync of one organization's notification suspension through
 * NotificationSuspensionRepository.sync and returns that Completable unchanged, adding no
 * scheduling, retries or error handling of its own.
 */
package com.evtera.application.cabinet.domain.useCase.debt

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.debt.NotificationSuspensionRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable

class SyncNotificationSuspensionInteractor(
        internal val notificationSuspensionRepository: NotificationSuspensionRepository
) : Interactor<SyncNotificationSuspensionInteractor.Argument, Completable> {

    override fun execute(argument: Argument) =
            notificationSuspensionRepository.sync(argument.organizationId)

    data class Argument(
            val organizationId: OrganizationId,
    )
}
