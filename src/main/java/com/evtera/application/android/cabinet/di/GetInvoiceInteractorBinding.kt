/*
 * Builds a GetInvoiceInteractor on each invoke, passing it the AccountingDocumentsRepository that
 * the DirectDI resolves without a tag.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class GetInvoiceInteractorBinding: (Any?) -> Any? {
        override fun invoke(di: Any?): Any? {
                        // di must be a DirectDI. Null or other types throw ClassCastException.
                        di as DirectDI
// The lookup runs on every invoke, so the interactor gets whatever the container's
// AccountingDocumentsRepository binding yields at that moment.
return GetInvoiceInteractor(di.directDI.Instance(tag = null, type = generic<AccountingDocumentsRepository>()))
                    }
    }
