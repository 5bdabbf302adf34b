/*
 * Logs out by removing the stored account through the account repository and passing its
 * Single<Boolean> result on unchanged.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class LogoutInteractor(
    val accountRepository: AccountRepository,
) : Interactor<Unit, Single<Boolean>> {

    override fun execute(argument: Unit): Single<Boolean> {
        return accountRepository.remove()
    }
}
