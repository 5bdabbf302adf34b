/*
 * Contract between the sale edit view and the code that drives it, on top of the loading states of
 * ContentLoadingScreen. Each Observable is a stream of requests the view emits, such as lookup
 * strings or ids. The method declared next to it takes the result back to the view. Both sides
 * share no state beyond these streams and calls.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoice
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId

import io.reactivex.rxjava3.core.Observable

interface SaleEditScreen : ContentLoadingScreen {
    /**
     * Emits one string per client lookup; the matching clients are handed back through
     * submitClientList.
     */
    val getClientList: Observable<String>
    fun submitClientList(list: List<AccountingDocumentsClientAutocomplete>)

    /**
     * Consignee and consignor lookups follow the same string-in, list-out pattern as clients, each
     * with its own stream and submit method.
     */
    val getConsigneeList: Observable<String>
    fun submitConsigneeList(list: List<AccountingDocumentsClientAutocomplete>)

    val getConsignorList: Observable<String>
    fun submitConsignorList(list: List<AccountingDocumentsClientAutocomplete>)

    /**
     * Each id in the Triple may be null independently. showInitInfo likewise accepts a missing
     * sale, invoice or client, while the organization is always required.
     */
    val loadInitInfo: Observable<Triple<AccountingDocumentsSaleId?, AccountingDocumentsClientId?, AccountingDocumentsInvoiceId?>>
    fun showInitInfo(sale: AccountingDocumentsSaleDetails?, invoice: AccountingDocumentsInvoiceDetails?, client: AccountingDocumentsClientDetail?, organization: AccountingDocumentsOrganization)

    /**
     * Pairs the lookup string with a client id, so invoice lookups are always tied to one client.
     */
    val getInvoiceList: Observable<kotlin.Pair<String, AccountingDocumentsClientId>>
    fun submitInvoiceList(list: List<AccountingDocumentsInvoice>)
    /**
     * Requests one invoice by id; the loaded details come back through showInvoiceDetail.
     */
    val getInvoiceDetail: Observable<AccountingDocumentsInvoiceId>
    fun showInvoiceDetail(invoiceDetail: AccountingDocumentsInvoiceDetails)

    /**
     * Contract lookups are tied to a client in the same way as invoice lookups.
     */
    val getContractList : Observable<kotlin.Pair<String, AccountingDocumentsClientId>>
    fun submitContractList(list: List<AccountingDocumentsContract>)
    val getContractDetail: Observable<AccountingDocumentsContractId>
    fun showContractDetail(contractDetail: AccountingDocumentsContract)

    val getClientDetail: Observable<AccountingDocumentsClientId>
    fun showClientDetail(clientDetail: AccountingDocumentsClientDetail)

    /**
     * Emits the data of a sale to be created; unlike updateSale, it carries no existing sale id.
     */
    val addSale : Observable<AccountingDocumentsSaleNew>

    /**
     * successUpdateSale reports whether the sale was new and whether it was saved as a template.
     */
    val updateSale : Observable<kotlin.Pair<AccountingDocumentsSaleNew, AccountingDocumentsSaleId>>
    fun successUpdateSale(sale: AccountingDocumentsSaleDetails, isNew: Boolean, isTemplate: Boolean)

    /**
     * Unit carries no data; each emission only signals that the selected products should be sent
     * back through submitSelectedProductList.
     */
    val updateSelectedProducts : Observable<Unit>
    fun submitSelectedProductList(products: List<AccountingDocumentsInvoiceProduct>)
    /**
     * Emits a whole product list that is meant to take the place of the current selection rather
     * than add to it.
     */
    val replaceSelectedProducts : Observable<List<AccountingDocumentsInvoiceProduct>>
}
