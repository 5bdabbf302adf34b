/*
 * Validates and saves a notification suspension in one chain: the same two rules as the standalone
 * check are applied, then a NotificationSuspension is built from the arguments and handed to
 * NotificationSuspensionRepository.update. Validation and building run on a computation thread,
 * and the update's Completable is subscribed only after the callable has returned an object.
 */
package com.evtera.application.cabinet.domain.useCase.debt

import com.evtera.application.cabinet.domain.model.core.debt.NotificationSuspension
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.debt.NotificationSuspensionRepository
import com.evtera.library.commons.architecture.domain.state.State
import com.evtera.library.commons.architecture.domain.state.ensure
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date

class UpdateNotificationSuspensionInteractor(
        private val notificationSuspensionRepository: NotificationSuspensionRepository
) : Interactor<UpdateNotificationSuspensionInteractor.Argument, Completable> {

    override fun execute(argument: Argument) =
            Single.fromCallable {
                // If ensure() throws for a failed rule, fromCallable emits that error and the
                // repository update is never reached.
                State.EMPTY.mutate {
                    if (argument.untilDate < Date()) {
                        addError(NotificationSuspension.Error.UntilDateLessCurrentDate)
                    }
                    if (argument.reason.isBlank()) {
                        addError(NotificationSuspension.Error.ReasonIsBlank)
                    }
                }.ensure()

                // organizationId is set only here; the standalone check has no organization field.
                NotificationSuspension().apply {
                    organizationId = argument.organizationId
                    untilDate = argument.untilDate
                    reason = argument.reason
                }
            }.subscribeOn(Schedulers.computation())
            .flatMapCompletable(notificationSuspensionRepository::update)

    data class Argument(
            val organizationId: OrganizationId,
            val untilDate: Date,
            val reason: String,
    )
}
