/*
 * Declares data access for accounting documents: the organization, clients, contracts, sales,
 * invoices, products, units and printed forms. Reads and writes return Single, and client detail
 * also has a Flowable stream. A selection of invoice products is exposed as an Observable with
 * four Completable mutators. List queries mix required arguments with nullable ones that a caller
 * may pass as null.
 */
package com.evtera.application.cabinet.domain.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientAutocomplete
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientBuyer
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn.AccountingDocumentsClientSearchResult
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.ContractFilesResult
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoice
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSale
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleOperationType
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleStatus
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.unit.AccountingDocumentsUnit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.net.URI
import java.util.Date

interface AccountingDocumentsRepository {
    /**
     * forceReload is a plain Boolean with no default, so every caller must choose it explicitly.
     */
    fun getOrganizationInfo(forceReload: Boolean): Single<AccountingDocumentsOrganization>

    /**
     * Only amount is required. debt, findStr, groupId and lastId are nullable, and groupId and
     * lastId reuse the client id type.
     */
    fun getClientList(
        amount: Int,
        debt: Boolean?,
        findStr: String?,
        groupId: AccountingDocumentsClientId?,
        lastId: AccountingDocumentsClientId?,
    ): Single<List<AccountingDocumentsClientBuyer>>

    fun getClientDetail(clientId: AccountingDocumentsClientId): Single<AccountingDocumentsClientDetail>

    /**
     * Stream counterpart of getClientDetail for the same client id, so the caller can go on
     * receiving detail values rather than just one.
     */
    fun changesClientDetail(clientId: AccountingDocumentsClientId): Flowable<AccountingDocumentsClientDetail>

    fun getClientAutocompleteList(findStr: String): Single<List<AccountingDocumentsClientAutocomplete>>

    fun getClientByInn(inn: String): Single<AccountingDocumentsClientSearchResult>

    /**
     * Returns only the new client id, not its detail. inn is required, while desiredName may be
     * null.
     */
    fun addClientByInn(inn: String, desiredName: String?): Single<AccountingDocumentsClientId>

    /**
     * clientId is the only required argument. Every other one, including the date, amount and list
     * of type strings, is nullable.
     */
    fun getContractList(
        activeOn: Date?,
        amount: Int?,
        clientId: AccountingDocumentsClientId,
        findStr: String?,
        groupId: String?,
        contractId: AccountingDocumentsContractId?,
        lastId: AccountingDocumentsContractId?,
        type: List<String>?,
    ): Single<List<AccountingDocumentsContract>>

    fun getContract(contractId: AccountingDocumentsContractId): Single<AccountingDocumentsContract>

    /**
     * Takes the new contract data plus the id of the contract to change, and yields the resulting
     * contract. addContract takes the same data without an id.
     */
    fun updateContract(
        contractNew: AccountingDocumentsContractNew,
        contractId: AccountingDocumentsContractId,
    ): Single<AccountingDocumentsContract>

    fun addContract(contractNew: AccountingDocumentsContractNew): Single<AccountingDocumentsContract>

    /**
     * Sends a list of URIs for one contract and yields a single ContractFilesResult for the whole
     * list.
     */
    fun uploadContractFile(contractId: AccountingDocumentsContractId, uris: List<URI>): Single<ContractFilesResult>

    /**
     * Unit ids come as a Set of strings, so a repeated id is passed only once.
     */
    fun getUnitList(unitIds: Set<String>): Single<List<AccountingDocumentsUnit>>

    /**
     * All fifteen parameters are nullable. Any combination of client, contract, invoice, paging,
     * search, store, date range, price range, status lists, operation types and template flag may
     * be passed as null.
     */
    fun getSaleList(
        clientId: AccountingDocumentsClientId?,
        contractId: AccountingDocumentsContractId?,
        invoiceId: AccountingDocumentsInvoiceId?,
        amount: Int?,
        lastId: AccountingDocumentsSaleId?,
        findStr: String?,
        storeId: String?,
        dateFrom: Date?,
        dateTo: Date?,
        priceFrom: Long?,
        priceTo: Long?,
        invoiceStatus: List<AccountingDocumentsInvoiceStatus>?,
        saleStatus: List<AccountingDocumentsSaleStatus>?,
        operationType: List<AccountingDocumentsSaleOperationType>?,
        template: Boolean?,
    ): Single<List<AccountingDocumentsSale>>

    fun getSale(saleId: AccountingDocumentsSaleId): Single<AccountingDocumentsSaleDetails>

    /**
     * Same shape as updateContract: new data plus the target id. It returns full sale details
     * rather than the list-level AccountingDocumentsSale.
     */
    fun updateSale(
        saleNew: AccountingDocumentsSaleNew,
        saleId: AccountingDocumentsSaleId,
    ): Single<AccountingDocumentsSaleDetails>

    fun addSale(saleNew: AccountingDocumentsSaleNew): Single<AccountingDocumentsSaleDetails>

    /**
     * An Observable rather than a Single, so it emits a stream of whole lists without
     * backpressure. The mutators that follow each return Completable.
     */
    fun getSelectedProductList(): Observable<List<AccountingDocumentsInvoiceProduct>>

    /**
     * Replaces the whole list at once, whereas add and update take one product each.
     */
    fun replaceSelectedProductList(products: List<AccountingDocumentsInvoiceProduct>): Completable

    /**
     * Removes by plain Int ids, not by the AccountingDocumentsProductId type that getProductList
     * uses.
     */
    fun removeSelectedProductList(productIds: List<Int>): Completable

    fun addSelectedProductList(product: AccountingDocumentsInvoiceProduct): Completable

    fun updateSelectedProductList(product: AccountingDocumentsInvoiceProduct): Completable

    /**
     * With named arguments, this search parameter must be written findstr, unlike findStr in the
     * other list methods.
     */
    fun getProductList(
        amount: Int?,
        findstr: String?,
        groupId: AccountingDocumentsProductId?,
        lastId: AccountingDocumentsProductId?,
        isService: Boolean?,
        typeId: String?,
    ): Single<List<AccountingDocumentsProduct>>

    /**
     * Unlike getSaleList, clientId and amount are required here. The remaining nine filters are
     * nullable.
     */
    fun getInvoiceList(
        clientId: AccountingDocumentsClientId,
        contractId: AccountingDocumentsContractId?,
        amount: Int,
        lastId: AccountingDocumentsInvoiceId?,
        findStr: String?,
        dateFrom: Date?,
        dateTo: Date?,
        priceFrom: Long?,
        priceTo: Long?,
        status: List<AccountingDocumentsInvoiceStatus>?,
        template: Boolean?,
    ): Single<List<AccountingDocumentsInvoice>>

    fun getInvoice(invoiceId: AccountingDocumentsInvoiceId): Single<AccountingDocumentsInvoiceDetails>

    /**
     * Same update shape as sales and contracts: new data plus the target id, returning full
     * invoice details.
     */
    fun updateInvoice(
        invoiceNew: AccountingDocumentsInvoiceNew,
        invoiceId: AccountingDocumentsInvoiceId,
    ): Single<AccountingDocumentsInvoiceDetails>

    fun addInvoice(invoiceNew: AccountingDocumentsInvoiceNew): Single<AccountingDocumentsInvoiceDetails>

    /**
     * Yields the printed form as a java.io.File rather than as bytes or a URI.
     */
    fun createPrintedForm(printedform: AccountingDocumentsPrintedform): Single<File>
}
