package com.evtera.application.android.cabinet.createAccount

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.service.creadential.CredentialService
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.DirectDI
import org.kodein.di.instance

class CreateAccountViewModelBinding : (DirectDI) -> CreateAccountViewModel {

    /**
     * Builds a new view model on every call; each dependency is looked up in the container at that
     * moment.
     */
    override fun invoke(dI: DirectDI): CreateAccountViewModel {
        return CreateAccountViewModel(
            getAccountInteractor = dI.instance<GetAccountInteractor>(),
            logoutInteractor = dI.instance<LogoutInteractor>(),
            credentialService = dI.instance<CredentialService>(),
            errorHandler = dI.instance<ErrorHandler>(
                tag = ErrorHandlerModule.ErrorHandlerType.ALL
            )
        )
    }
}
