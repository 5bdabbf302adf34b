/*
 * Builds RestorePasswordViewModel by resolving its four dependencies from a Kodein DirectDI
 * container, acting as a plain DirectDI-to-view-model function.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import com.evtera.application.cabinet.domain.useCase.RestorePasswordInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.DirectDI
import org.kodein.di.instance

class RestorePasswordViewModelProvider : (DirectDI) -> RestorePasswordViewModel {
    override fun invoke(di: DirectDI): RestorePasswordViewModel {
        // Arguments are positional, so their order must match the constructor; the ErrorHandler is
        // resolved under the ALL tag.
        return RestorePasswordViewModel(
            di.instance<GetAccountInteractor>(),
            di.instance<LogoutInteractor>(),
            di.instance<RestorePasswordInteractor>(),
            di.instance<ErrorHandler>(ErrorHandlerModule.ErrorHandlerType.ALL),
        )
    }
}
