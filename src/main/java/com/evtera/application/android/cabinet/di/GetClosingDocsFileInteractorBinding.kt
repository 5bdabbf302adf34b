/*
 * Creates a GetClosingDocsFileInteractor on each call by casting the untyped argument to DirectDI
 * and injecting the untagged ClosingDocsRepository binding.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.debt.ClosingDocsRepository
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClosingDocsFileInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class GetClosingDocsFileInteractorBinding: (Any?) -> Any? {
        override fun invoke(di: Any?): Any? {
                        di as DirectDI
// Kodein throws a not-found error if there is no untagged ClosingDocsRepository binding.
return GetClosingDocsFileInteractor(di.directDI.Instance(tag = null, type = generic<ClosingDocsRepository>()))
                    }
    }
