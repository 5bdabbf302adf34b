/*
 * Builds CreateAccountViewModel from a Kodein DirectDI by fetching two interactors, the credential
 * service and an error handler from the container.
 */
package com.evtera.application.android.cabinet.createAccount

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.service.creadential.CredentialService
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.DirectDI
import org.kodein.di.instance

class CreateAccountViewModelBinding : (DirectDI) -> CreateAccountViewModel {

    override fun invoke(di: DirectDI): CreateAccountViewModel {
        // Each call builds a new view model, and every dependency must already be bound. The error
        // handler is looked up under the ALL tag, so an untagged ErrorHandler binding would not
        // match.
        return CreateAccountViewModel(
            getAccountInteractor = di.instance<GetAccountInteractor>(),
            logoutInteractor = di.instance<LogoutInteractor>(),
            credentialService = di.instance<CredentialService>(),
            errorHandler = di.instance<ErrorHandler>(
                tag = ErrorHandlerModule.ErrorHandlerType.ALL
            )
        )
    }
}
