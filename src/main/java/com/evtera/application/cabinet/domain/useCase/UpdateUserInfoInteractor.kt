/*
 * Runs a user info update through the service and emits the User it returns. Argument carries no
 * values, so execute calls updateUserInfo with no parameters whatever Argument it is given.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.user.User
import com.evtera.application.cabinet.domain.service.UpdateUserInfoService
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class UpdateUserInfoInteractor(
    private val updateUserInfoService: UpdateUserInfoService
) : Interactor<UpdateUserInfoInteractor.Argument, Single<User>> {

    class Argument(

    )

    override fun execute(argument: Argument): Single<User> =
        updateUserInfoService.updateUserInfo(

        )

}
