/*
 * Creates a GetJournalHistoryInteractor on each call from a DirectDI, injecting the untagged
 * JournalRepository binding.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.JournalRepository
import com.evtera.application.cabinet.domain.useCase.GetJournalHistoryInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class GetJournalHistoryInteractorBinding: (Any?) -> Any? {
        override fun invoke(di: Any?): Any? {
                        // A null argument or a non-DirectDI argument throws ClassCastException.
                        di as DirectDI
return GetJournalHistoryInteractor(di.directDI.Instance(tag = null, type = generic<JournalRepository>()))
                    }
    }
