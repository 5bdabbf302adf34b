/*
 * Contract between presenter and view: a stream of SearchParams, each of which starts a fresh
 * paged load, and a sink that receives every resulting PagingData page set.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList

import androidx.paging.PagingData

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.SearchParams
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoice

import io.reactivex.rxjava3.core.Observable

interface InvoiceListScreen {
    val getInvoiceList: Observable<SearchParams>
    fun submitInvoiceList(invoiceListPaging: PagingData<AccountingDocumentsInvoice>)
}
