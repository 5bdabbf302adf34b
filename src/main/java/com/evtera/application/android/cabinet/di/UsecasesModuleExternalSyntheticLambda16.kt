/*
 * Constructs a GetJournalReportsInteractor whenever invoke runs, passing in the JournalRepository
 * obtained from the given DirectDI.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.application.cabinet.domain.useCase.GetJournalReportsInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleExternalSyntheticLambda16 : Function1<DirectDI, Any> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(aware: DirectDI): Any {
        // The null tag selects the untagged JournalRepository binding, and every call yields a new
        // interactor object.
        return GetJournalReportsInteractor(
            aware.directDI.Instance(
                generic<JournalRepository>(),
                null
            )
        )
    }
}
