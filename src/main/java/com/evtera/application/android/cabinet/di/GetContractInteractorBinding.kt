/*
 * Creates a GetContractInteractor on each call by casting the argument to DirectDI and injecting
 * the untagged AccountingDocumentsRepository binding.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class GetContractInteractorBinding: (Any?) -> Any? {
        override fun invoke(di: Any?): Any? {
                        di as DirectDI
// The lookup matches on type with a null tag, so a tagged AccountingDocumentsRepository binding is
// not used.
return GetContractInteractor(di.directDI.Instance(tag = null, type = generic<AccountingDocumentsRepository>()))
                    }
    }
