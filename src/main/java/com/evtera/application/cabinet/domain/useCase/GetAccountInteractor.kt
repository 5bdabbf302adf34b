package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class GetAccountInteractor(private val accountRepository: AccountRepository) :
    Interactor<Unit, Single<Account>> {

    /**
     * Returns the repository's Single as is. No scheduler is applied here, so the repository or
     * the caller sets the threading.
     */
    override fun execute(argument: Unit): Single<Account> =
        accountRepository.require
}
