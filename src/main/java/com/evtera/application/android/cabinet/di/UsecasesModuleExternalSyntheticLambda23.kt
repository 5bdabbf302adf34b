/*
 * Creates a GetAccountInteractor from the AccountRepository bound in the given Kodein DirectDI.
 * Input of any other type fails the cast.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

class UsecasesModuleExternalSyntheticLambda23 : Function1<Any, Any> {
    override fun invoke(input: Any): Any =
        GetAccountInteractor((input as DirectDI).instance<AccountRepository>())
}
