/*
 * Validates a proposed notification suspension without saving it: each failed rule (an end date
 * before now, or a blank reason) adds an error to a State, which is then passed to ensure() on a
 * computation thread.
 */
package com.evtera.application.cabinet.domain.useCase.debt

import com.evtera.application.cabinet.domain.model.core.debt.NotificationSuspension
import com.evtera.library.commons.architecture.domain.state.State
import com.evtera.library.commons.architecture.domain.state.ensure
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date

class CheckUpdateNotificationSuspensionInteractor : Interactor<CheckUpdateNotificationSuspensionInteractor.Argument, Completable> {

    override fun execute(argument: Argument): Completable =
        Completable.fromAction {
            State.EMPTY.mutate {
                // The current time is read when the action runs after subscription, so an
                // untilDate equal to that millisecond passes.
                if (argument.untilDate < Date()) {
                    addError(NotificationSuspension.Error.UntilDateLessCurrentDate)
                }
                // Empty and whitespace-only reasons both count as blank.
                if (argument.reason.isBlank()) {
                    addError(NotificationSuspension.Error.ReasonIsBlank)
                }
            }.ensure()
        }.subscribeOn(Schedulers.computation())

    data class Argument(
            val untilDate: Date,
            val reason: String,
    )
}
