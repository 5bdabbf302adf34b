/*
 * Builds a GetClosingDocumentsChangesInteractor on each call, taking the container as DirectDI and
 * supplying the untagged ClosingDocsRepository binding.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.ClosingDocsRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClosingDocumentsChangesInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class GetClosingDocumentsChangesInteractorBinding: (Any?) -> Any? {
        override fun invoke(di: Any?): Any? {
                        // A null argument or any other type throws ClassCastException here, before
                        // the repository lookup.
                        di as DirectDI
return GetClosingDocumentsChangesInteractor(di.directDI.Instance(tag = null, type = generic<ClosingDocsRepository>()))
                    }
    }
