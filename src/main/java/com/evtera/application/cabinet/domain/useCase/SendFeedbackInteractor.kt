/*
 * Passes a feedback message straight to UserRepository.sendFeedback and returns its Completable
 * unchanged. Nothing is checked or transformed here, so an empty message reaches the repository
 * too.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.repository.UserRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable

class SendFeedbackInteractor constructor(
    internal val userRepository: UserRepository
) : Interactor<SendFeedbackInteractor.Argument, Completable> {

    override fun execute(argument: Argument): Completable {
        return userRepository.sendFeedback(argument.message)
    }

    /**
     * Sends the argument's message as it is.
     */
    class Argument(val message: String)
}
