/*
 * Defines what an invoice detail screen exposes and receives. Its three streams emit requests:
 * load an invoice by id, save edits paired with that id, and fetch a printed form. The results
 * come back through showInvoice and the two success callbacks.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsPrintedform

import io.reactivex.rxjava3.core.Observable

import java.io.File

import kotlin.Pair

interface DetailInvoiceScreen : ContentLoadingScreen {
    val getInvoice: Observable<AccountingDocumentsInvoiceId>
    /**
     * Each emission holds the edited invoice data first and the id of the invoice it belongs to
     * second.
     */
    val updateInvoice: Observable<Pair<AccountingDocumentsInvoiceNew, AccountingDocumentsInvoiceId>>
    val loadPrintedform: Observable<AccountingDocumentsPrintedform>

    fun showInvoice(detail: InvoiceDetailData)
    fun successUpdateInvoice()
    /**
     * The printed form arrives as a local file, not as raw data.
     */
    fun successLoadPrintedform(file: File)
}
