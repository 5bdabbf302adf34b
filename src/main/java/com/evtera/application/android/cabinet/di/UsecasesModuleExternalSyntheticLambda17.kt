/*
 * Builds a GetJournalServiceInteractor on demand from the JournalRepository resolved through the
 * DirectDI passed to invoke.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.application.cabinet.domain.useCase.GetJournalServiceInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleExternalSyntheticLambda17 : Function1<DirectDI, Any> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(aware: DirectDI): Any {
        // Resolution is by type with a null tag, so a JournalRepository available only under a tag
        // makes this call fail.
        return GetJournalServiceInteractor(
            aware.directDI.Instance(
                generic<JournalRepository>(),
                null
            )
        )
    }
}
