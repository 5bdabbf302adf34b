/*
 * Creates a GetUnitListInteractor on each call by casting the argument to DirectDI and injecting
 * the untagged AccountingDocumentsRepository.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetUnitListInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class GetUnitListInteractorBinding: (Any?) -> Any? {
        override fun invoke(di: Any?): Any? {
                        di as DirectDI
// A new interactor is returned each time, while the repository may be shared, depending on how its
// binding is scoped.
return GetUnitListInteractor(di.directDI.Instance(tag = null, type = generic<AccountingDocumentsRepository>()))
                    }
    }
