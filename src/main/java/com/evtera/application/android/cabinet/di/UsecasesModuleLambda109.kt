/*
 * Kodein creation body: it casts its argument to DirectDI, resolves AccountingDocumentsRepository
 * and returns a newly constructed GetSaleInteractor on each call.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSaleInteractor
import org.kodein.di.DirectDI
import org.kodein.di.instance

class UsecasesModuleLambda109 : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // A non-DirectDI argument throws ClassCastException.
        val directDI = p1 as DirectDI
        return GetSaleInteractor(directDI.instance<AccountingDocumentsRepository>())
    }
}
