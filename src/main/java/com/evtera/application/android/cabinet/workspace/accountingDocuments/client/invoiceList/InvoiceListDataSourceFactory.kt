package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.InvoiceListDataSource
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.SearchParams
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * The data source factory of the invoice list: a new InvoiceListDataSource for each SearchParams,
 * on the GetInvoiceListInteractor binding.
 */
class InvoiceListDataSourceFactory : (BindingDI<InvoiceListFragment>, SearchParams) -> InvoiceListDataSource {
    override fun invoke(di: BindingDI<InvoiceListFragment>, params: SearchParams): InvoiceListDataSource =
        InvoiceListDataSource(di.instance(), params)
}
