/*
 * Exposes the repository's current selected-product list through the Interactor interface, taking
 * Unit because the query has no inputs. The result is an Observable, so by its type it may emit
 * more than one list over time, unlike the Single returned by the other list queries.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Observable

class GetSelectedProductListInteractor(
    private val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<Unit, Observable<List<AccountingDocumentsInvoiceProduct>>> {

    /**
     * Returns the repository's Observable directly, with no mapping or caching here.
     */
    override fun execute(argument: Unit): Observable<List<AccountingDocumentsInvoiceProduct>> {
        return accountingDocumentsRepository.getSelectedProductList()
    }
}
