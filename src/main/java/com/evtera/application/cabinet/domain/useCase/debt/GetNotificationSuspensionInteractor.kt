/*
 * Exposes the notification suspension of one organization as a stream by returning
 * NotificationSuspensionRepository.getChanges for the given organization id.
 */
package com.evtera.application.cabinet.domain.useCase.debt

import com.evtera.application.cabinet.domain.model.core.debt.NotificationSuspension
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.debt.NotificationSuspensionRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Flowable

class GetNotificationSuspensionInteractor(
        internal val notificationSuspensionRepository: NotificationSuspensionRepository
) : Interactor<GetNotificationSuspensionInteractor.Argument, Flowable<NotificationSuspension>> {

    /**
     * The Flowable comes straight from the repository, so how often it emits and whether it ever
     * completes are decided there.
     */
    override fun execute(argument: Argument) =
            notificationSuspensionRepository.getChanges(argument.organizationId)

    data class Argument(
            val organizationId: OrganizationId,
    )
}
