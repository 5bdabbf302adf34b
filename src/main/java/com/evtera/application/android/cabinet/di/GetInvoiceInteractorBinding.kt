package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class GetInvoiceInteractorBinding: (Any?) -> Any? {
        override fun invoke(p1: Any?): Any? {
                        // p1 must be a DirectDI. Null or other types throw ClassCastException.
                        p1 as DirectDI
// Creates a new GetInvoiceInteractor per call on the untagged AccountingDocumentsRepository
// binding.
return GetInvoiceInteractor(p1.directDI.Instance(tag = null, type = generic<AccountingDocumentsRepository>()))
                    }
    }
