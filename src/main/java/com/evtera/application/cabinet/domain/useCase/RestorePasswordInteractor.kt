/*
 * Starts a password restore for an email address. When subscribed, it validates the raw string,
 * wraps it in Email and passes its value to RestorePasswordService, whose Completable becomes the
 * result.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.authenticate.account.Email
import com.evtera.application.cabinet.domain.service.RestorePasswordService
import com.evtera.library.commons.architecture.domain.state.State
import com.evtera.library.commons.architecture.domain.state.StateError
import com.evtera.library.commons.architecture.domain.state.StateTag
import com.evtera.library.commons.architecture.domain.state.ensure
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class RestorePasswordInteractor constructor(
    private val restorePasswordService: RestorePasswordService
) : Interactor<RestorePasswordInteractor.Argument, Completable> {

    override fun execute(argument: Argument): Completable {
        // fromCallable delays validation until subscription. Any exception thrown here ends the
        // Completable with that error, and the service is never called.
        return Single.fromCallable {
            validateArgument(argument)
            Email(argument.email)
        }.flatMapCompletable {
            restorePasswordService.restorePassword(it.value)
        }
    }

    // Collects an invalid email as an inner error of the argument state
    private fun validateArgument(argument: Argument) {
        // Any exception from Email.validate is recorded under the email property tag rather than
        // rethrown, and the collected state then goes to ensure.
        ensure(State.EMPTY.mutate {
            try {
                Email.validate(argument.email)
            } catch (ex: Exception) {
                addInnerError(StateTag(Argument::email), StateError("Email error", ex))
            }
        })
    }

    class Argument constructor(val email: String)
}
