/*
 * Declares the contract between the invoice edit view and the code that drives it. The view
 * exposes requests as RxJava Observables and receives loaded data back through the show and submit
 * methods. As a ContentLoadingScreen, it also carries that interface's members.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId

import io.reactivex.rxjava3.core.Observable

import kotlin.Pair
import kotlin.Unit

interface EditInvoiceScreen : ContentLoadingScreen {

    /**
     * Emits a string together with a client id in one pair.
     */
    val getContractList: Observable<Pair<String, AccountingDocumentsClientId>>
    val loadInitInfo: Observable<AccountingDocumentsSaleId>
    val getClientList: Observable<String>
    val getClientDetail: Observable<AccountingDocumentsClientId>
    val replaceSelectedProducts: Observable<List<AccountingDocumentsInvoiceProduct>>
    /**
     * Emits Unit, so it signals only that an update is wanted and carries no product data, unlike
     * replaceSelectedProducts, which emits a full list.
     */
    val updateSelectedProducts: Observable<Unit>
    val addInvoice: Observable<AccountingDocumentsInvoiceNew>
    /**
     * Unlike addInvoice, each emission pairs the new invoice data with the id of an existing
     * invoice.
     */
    val updateInvoice: Observable<Pair<AccountingDocumentsInvoiceNew, AccountingDocumentsInvoiceId>>
    val getInvoice: Observable<AccountingDocumentsInvoiceId>

    /**
     * Gets both an outcome flag and the invoice id, so the view learns the result and which
     * invoice it concerns.
     */
    fun successUpdateInvoice(success: Boolean, invoiceId: AccountingDocumentsInvoiceId)

    fun showOrganizationInfo(organization: AccountingDocumentsOrganization)

    /**
     * Client details arrive together with a contract list in a single call.
     */
    fun showClientDetail(clientDetail: AccountingDocumentsClientDetail, contracts: List<AccountingDocumentsContract>)

    fun submitContractList(contracts: List<AccountingDocumentsContract>)

    fun submitClientList(clients: List<AccountingDocumentsClientAutocomplete>)

    fun submitSelectedProductList(products: List<AccountingDocumentsInvoiceProduct>)

    /**
     * contract is nullable, so the view must handle sale details that come without a contract.
     */
    fun showInitInfo(
        saleDetails: AccountingDocumentsSaleDetails,
        clientDetail: AccountingDocumentsClientDetail,
        contract: AccountingDocumentsContract?
    )

    /**
     * As with showInitInfo, contract may be null.
     */
    fun showInvoice(
        invoiceDetails: AccountingDocumentsInvoiceDetails,
        clientDetail: AccountingDocumentsClientDetail,
        contract: AccountingDocumentsContract?
    )

}
