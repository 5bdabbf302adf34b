/*
 * Creates a GetJournalCommunicationsInteractor backed by the JournalRepository that the supplied
 * DirectDI resolves at call time.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.application.cabinet.domain.useCase.GetJournalCommunicationsInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleExternalSyntheticLambda15 : Function1<DirectDI, Any> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(aware: DirectDI): Any {
        // A fresh interactor is built per call, and the untagged request means only a
        // JournalRepository bound without a tag is used.
        return GetJournalCommunicationsInteractor(
            aware.directDI.Instance(
                generic<JournalRepository>(),
                null
            )
        )
    }
}
