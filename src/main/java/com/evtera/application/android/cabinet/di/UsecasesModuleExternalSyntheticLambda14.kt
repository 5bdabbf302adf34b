/*
 * Produces a GetInvoicesInteractor on each invoke, with the InvoicesRepository resolved from the
 * given DirectDI as its only dependency.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.InvoicesRepository
import com.evtera.application.cabinet.domain.useCase.GetInvoicesInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleExternalSyntheticLambda14 : Function1<DirectDI, Any> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(aware: DirectDI): Any {
        // The lookup uses the generic type token and a null tag, so it needs an untagged
        // InvoicesRepository binding in the container.
        return GetInvoicesInteractor(
            aware.directDI.Instance(
                generic<InvoicesRepository>(),
                null
            )
        )
    }
}
