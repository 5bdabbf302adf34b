/*
 * Defines the contract between the sale list presenter and its view: the view supplies search
 * parameters as a stream and receives paged sale data back.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList

import androidx.paging.PagingData

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.SearchParams
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSale

import io.reactivex.rxjava3.core.Observable

interface SaleListScreen {
    /**
     * Each emission restarts loading with a new data source built from these parameters.
     */
    val getSaleList: Observable<SearchParams>

    fun submitSaleList(pagingData: PagingData<AccountingDocumentsSale>)
}
