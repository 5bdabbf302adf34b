/*
 * Forwards a push type and its on or off flag to UserRepository.setPushSettings and returns that
 * Completable as it is.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.user.PushType
import com.evtera.application.cabinet.domain.repository.UserRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable

class SetPushSettingsInteractor constructor(
    internal val userRepository: UserRepository
) : Interactor<SetPushSettingsInteractor.Argument, Completable> {

    override fun execute(argument: Argument): Completable {
        // Each call changes one push type, so switching several types needs one execute per type.
        return userRepository.setPushSettings(argument.push, argument.enabled)
    }

    /**
     * Switches one push type on or off.
     */
    class Argument(val push: PushType, val enabled: Boolean)

}
