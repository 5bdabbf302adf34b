/*
 * Sets up a Kodein container for the PIN screens. It inherits the parent container's bindings and
 * adds a PinCodeViewModel provider that takes its AuthRepository and LogoutInteractor from them.
 */
package com.evtera.application.android.cabinet.pinCode

import com.evtera.application.cabinet.domain.repository.AuthRepository
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.bindProvider
import org.kodein.di.instance

class CreatePINLayoutDi(
    private val parentDi: DI
) : Function1<DI.MainBuilder, Unit> {
    override fun invoke(mainBuilder: DI.MainBuilder) {
        mainBuilder.extend(parentDi, copy = Copy.NonCached)
        // bindProvider builds a new PinCodeViewModel on every retrieval instead of sharing one
        // instance.
        mainBuilder.bindProvider<PinCodeViewModel> {
            PinCodeViewModel(instance<AuthRepository>(), instance<LogoutInteractor>())
        }
    }
}
