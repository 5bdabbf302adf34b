package com.evtera.application.cabinet.domain.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDistinctUntilChanged
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleMap

import java.util.Date

/**
 * Every member except the list mutators' callers returns a lazy Rx source. Nothing runs until it
 * is subscribed.
 */
interface AccountingDocumentsRepository {

    fun getOrganizationInfo(withAutoAuthorization: Boolean): SingleFlatMap<*, *>

    fun getClientList(
        page: Int,
        isArchive: Boolean?,
        name: String?,
        fillFilterClients: AccountingDocumentsClientId?,
        fillFilterFilteredClients: AccountingDocumentsClientId?
    ): SingleFlatMap<*, *>

    /**
     * A SingleDoOnSuccess runs its side effect before the value reaches the subscriber, and only
     * on success.
     */
    fun getClientDetail(clientId: AccountingDocumentsClientId ): SingleDoOnSuccess<*>

    /**
     * Re-emits the client detail only when it differs from the previous emission.
     */
    fun changesClientDetail(clientId: AccountingDocumentsClientId ): FlowableDistinctUntilChanged<*, *>

    fun getClientAutocompleteList(search: String): Single<*>

    fun getClientByInn(organizationId: String): SingleFlatMap<*, *>

    fun addClientByInn(organizationId: String, name: String?): SingleMap<*, *>

    /**
     * isArchive is an Int? here, while getClientList takes a Boolean?. Each must be passed in its
     * own type.
     */
    fun getContractList(
        date: Date?,
        isArchive: Int?,
        clientId: AccountingDocumentsClientId,
        specifiedId: String?,
        name: String?,
        contractTypeFilter: AccountingDocumentsContractId?,
        fillFilterTypes: AccountingDocumentsContractId?,
        acceptedBy: List<*>?
    ): SingleFlatMap<*, *>

    fun getContract(contractId: AccountingDocumentsContractId): SingleFlatMap<*, *>

    fun updateContract(contract: AccountingDocumentsContractNew, contractId: AccountingDocumentsContractId): SingleFlatMap<*, *>

    fun addContract(contractNew: AccountingDocumentsContractNew): SingleFlatMap<*, *>

    fun uploadContractFile(
        contractId: AccountingDocumentsContractId,
        fileList: List<*>
    ): SingleMap<*, *>

    fun getUnitList(query: Set<String>): SingleFlatMap<*, *>

    /**
     * All fifteen parameters are nullable, and several share a type: dateFrom and dateTo, and the
     * three status lists. Swapped positional arguments still compile, so named arguments are the
     * safer call form.
     */
    fun getSaleList(
        clientId: AccountingDocumentsClientId?,
        contractId: AccountingDocumentsContractId?,
        invoiceId: AccountingDocumentsInvoiceId?,
        page: Int?,
        specifiedId: AccountingDocumentsSaleId?,
        saleName: String?,
        orderName: String?,
        dateFrom: Date?,
        dateTo: Date?,
        managerId: Long?,
        documentId: Long?,
        docStatusList: List<*>?,
        docAdditionalStatusList: List<*>?,
        statusList: List<*>?,
        signedStatus: Boolean?
    ): SingleFlatMap<*, *>

    fun getSale(id: AccountingDocumentsSaleId): SingleFlatMap<*, *>

    fun updateSale(saleNew: AccountingDocumentsSaleNew, saleId: AccountingDocumentsSaleId): SingleFlatMap<*, *>

    fun addSale(saleNew: AccountingDocumentsSaleNew): SingleFlatMap<*, *>

    /**
     * An ObservableRefCount shares one upstream subscription among all current subscribers. It
     * drops that subscription when the last subscriber leaves, and a later subscriber starts a new
     * one.
     */
    fun getSelectedProductList(): ObservableRefCount<*>

    /**
     * Like the three mutators below, this is a CompletableFromAction. The list changes only when
     * the result is subscribed.
     */
    fun replaceSelectedProductList(productList: List<AccountingDocumentsInvoiceProduct>): CompletableFromAction

    fun removeSelectedProductList(productList: List<AccountingDocumentsInvoiceProduct>): CompletableFromAction

    fun addSelectedProductList(product: AccountingDocumentsInvoiceProduct): CompletableFromAction

    fun updateSelectedProductList(product: AccountingDocumentsInvoiceProduct): CompletableFromAction

    fun getProductList(
        page: Int?,
        codeFilter: String?,
        productId: AccountingDocumentsProductId?,
        fillExistGroup: AccountingDocumentsProductId?,
        withService: Boolean?,
        nameFilter: String?
    ): SingleFlatMap<*, *>

    /**
     * Unlike getSaleList, clientId and page are required here.
     */
    fun getInvoiceList(
        clientId: AccountingDocumentsClientId,
        contractId: AccountingDocumentsContractId?,
        page: Int,
        invoiceId: AccountingDocumentsInvoiceId?,
        specifiedId: String?,
        dateFrom: Date?,
        dateTo: Date?,
        signed: Long?,
        sended: Long?,
        managerList: List<Long>?,
        draft: Boolean?,
    ): SingleFlatMap<*, *>

    fun getInvoice(invoiceId: AccountingDocumentsInvoiceId): SingleFlatMap<*, *>
    /**
     * Takes the new data first and the id second, the same order as updateContract and updateSale.
     */
    fun updateInvoice(invoiceNew: AccountingDocumentsInvoiceNew, invoiceId: AccountingDocumentsInvoiceId): SingleFlatMap<*, *>
    fun addInvoice(invoiceNew: AccountingDocumentsInvoiceNew): SingleFlatMap<*, *>

    fun createPrintedForm(printedform: AccountingDocumentsPrintedform): SingleFlatMap<*, *>
}
