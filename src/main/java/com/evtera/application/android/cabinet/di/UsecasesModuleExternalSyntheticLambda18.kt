/*
 * Creates a GetJournalUnitsInteractor each time invoke is called, with the JournalRepository
 * resolved from the supplied DirectDI.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.application.cabinet.domain.useCase.GetJournalUnitsInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleExternalSyntheticLambda18 : Function1<DirectDI, Any> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(aware: DirectDI): Any {
        // The lookup is untagged, and each call yields a separate interactor even though it
        // depends on the same repository type.
        return GetJournalUnitsInteractor(
            aware.directDI.Instance(
                generic<JournalRepository>(),
                null
            )
        )
    }
}
