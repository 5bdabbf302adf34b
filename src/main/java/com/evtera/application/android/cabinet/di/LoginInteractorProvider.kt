/*
 * Assembles a LoginInteractor from a DirectDI container. Four dependencies are looked up by type
 * and the account type string is looked up by tag, then all five are passed in constructor order.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.service.creadential.CredentialService
import com.evtera.application.cabinet.domain.useCase.GetMyUserInteractor
import com.evtera.application.cabinet.domain.useCase.LoginInteractor
import com.evtera.application.cabinet.domain.useCase.SubscribeInteractor

import org.kodein.di.DirectDI
import org.kodein.di.instance

class LoginInteractorProvider : Function1<DirectDI, LoginInteractor> {
    override fun invoke(di: DirectDI): LoginInteractor {
        val accountRepository : AccountRepository = di.instance()
        val credentialService: CredentialService = di.instance()
        val subscribeInteractor: SubscribeInteractor = di.instance()
        // The tag is required here, because a plain String lookup would look for an untagged
        // String binding instead.
        val accountType: String = di.instance(tag = GlobalConstantTag.ACCOUNT_TYPE)
        val getMyUserInteractor: GetMyUserInteractor = di.instance()
        // Arguments are positional, so their order must match the constructor's parameters.
        return LoginInteractor(accountRepository, credentialService, subscribeInteractor, accountType, getMyUserInteractor)
    }
}
