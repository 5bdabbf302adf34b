/*
 * Fetches the current user from the user repository. The Unit argument carries nothing and is
 * ignored.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.user.User
import com.evtera.application.cabinet.domain.repository.UserRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class GetMyUserInteractor(
    internal val userRepository: UserRepository,
) : Interactor<Unit, Single<User>> {

    /**
     * Returns the Single from getMe unchanged.
     */
    override fun execute(argument: Unit) = userRepository.getMe()
}
