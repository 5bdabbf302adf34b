/*
 * A sales detail screen contract that pairs each request stream (load a sale by id, update a sale,
 * load a printed form) with a callback that receives the result, on top of the loading behaviour
 * inherited from ContentLoadingScreen.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId

import io.reactivex.rxjava3.core.Observable

import java.io.File

interface SaleDetailsScreen : ContentLoadingScreen {

    /**
     * Emits the id of the sale whose details should be shown through showSale.
     */
    val getSale: Observable<AccountingDocumentsSaleId>

    fun showSale(sale: SaleResult)

    /**
     * Each emission carries the new sale data together with the id of the sale it replaces.
     */
    val updateSale: Observable<Pair<AccountingDocumentsSaleNew, AccountingDocumentsSaleId>>

    fun successUpdateSale(sale: AccountingDocumentsSaleDetails)

    /**
     * The File given to successLoadPrintedForm is the result of a request emitted here.
     */
    val loadPrintedForm: Observable<AccountingDocumentsPrintedform>

    fun successLoadPrintedForm(file: File)
}
