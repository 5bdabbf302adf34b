package com.evtera.application.cabinet.domain.repository.accountingDocuments

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import java.net.URI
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
import io.reactivex.rxjava3.internal.operators.observable.ObservableRefCount
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess

import java.util.Date

/**
 * Every member except the list mutators' callers returns a lazy Rx source. Nothing runs until it
 * is subscribed.
 */
interface AccountingDocumentsRepository {

    fun getOrganizationInfo(
        cache: Boolean,
    ): Single<AccountingDocumentsOrganizationInfo>

    fun getClientList(
        limit: Int,
        refresh: Boolean?,
        findText: String?,
        lastId: AccountingDocumentsClientId?,
        firstId: AccountingDocumentsClientId?,
    ): Single<List<AccountingDocumentsClient>>

    /**
     * A SingleDoOnSuccess runs its side effect before the value reaches the subscriber, and only
     * on success.
     */
    fun getClientDetail(clientId: AccountingDocumentsClientId): Single<AccountingDocumentsClientDetail>

    /**
     * Re-emits the client detail only when it differs from the previous emission.
     */
    fun changesClientDetail(clientId: AccountingDocumentsClientId): Flowable<AccountingDocumentsClientDetail>

    fun getClientAutocompleteList(findStr: String): Single<List<AccountingDocumentsClient>>

    fun getClientByInn(inn: String): Single<AccountingDocumentsClient?>

    fun addClientByInn(
        inn: String,
        desiredName: String?,
    ): Single<AddClientByInnResult>

    /**
     * isArchive is an Int? here, while getClientList takes a Boolean?. Each must be passed in its
     * own type.
     */
    fun getContractList(
        date: Date?,
        limit: Int?,
        clientId: AccountingDocumentsClientId,
        findText: String?,
        orderBy: String?,
        lastId: AccountingDocumentsContractId?,
        beforeId: AccountingDocumentsContractId?,
        statuses: List<AccountingDocumentsDealStatus>?,
    ): Single<List<AccountingDocumentsContractShort>>

    fun getContract(contractId: AccountingDocumentsContractId): Single<AccountingDocumentsContract>

    fun updateContract(
        contractNew: AccountingDocumentsContractNew,
        contractId: AccountingDocumentsContractId,
    ): Single<AccountingDocumentsContract>

    fun addContract(contractNew: AccountingDocumentsContractNew): Single<AccountingDocumentsContract>

    fun uploadContractFile(
        contractId: AccountingDocumentsContractId,
        uris: List<URI>,
    ): Single<List<AccountingDocumentsUploadedContractFile>>

    fun getUnitList(ids: Set<AccountingDocumentsUnitId>): Single<List<AccountingDocumentsUnit>>

    /**
     * All fifteen parameters are nullable, and several share a type: dateFrom and dateTo, and the
     * three status lists. Swapped positional arguments still compile, so named arguments are the
     * safer call form.
     */
    fun getSaleList(
        firstClientId: AccountingDocumentsClientId?,
        firstContractId: AccountingDocumentsContractId?,
        firstInvoiceId: AccountingDocumentsInvoiceId?,
        limit: Int?,
        lastId: AccountingDocumentsSaleId?,
        findText: String?,
        paymentStatusDate: String?,
        paymentDate: Date?,
        saleDate: Date?,
        paymentSumMin: Long?,
        paymentSumMax: Long?,
        paymentStatuses: List<AccountingDocumentsInvoicePaymentStatus>?,
        docNumber1CStatuses: List<AccountingDocumentsInvoiceDocNumber1CStatus>?,
        statuses1C: List<AccountingDocumentsInvoice1CStatus>?,
        status: Boolean?,
    ): Single<List<AccountingDocumentsSaleShort>>

    fun getSale(saleId: AccountingDocumentsSaleId): Single<AccountingDocumentsSale>

    fun updateSale(
        saleNew: AccountingDocumentsSaleNew,
        saleId: AccountingDocumentsSaleId,
    ): Single<AccountingDocumentsSale>

    fun addSale(saleNew: AccountingDocumentsSaleNew): Single<AccountingDocumentsSale>

    /**
     * An ObservableRefCount shares one upstream subscription among all current subscribers. It
     * drops that subscription when the last subscriber leaves, and a later subscriber starts a new
     * one.
     */
    fun getSelectedProductList(): Observable<List<AccountingDocumentsInvoiceProduct>>

    /**
     * Like the three mutators below, this is a CompletableFromAction. The list changes only when
     * the result is subscribed.
     */
    fun replaceSelectedProductList(products: List<AccountingDocumentsInvoiceProduct>): Completable

    fun removeSelectedProductList(productIds: List<AccountingDocumentsProductId>): Completable

    fun addSelectedProductList(product: AccountingDocumentsInvoiceProduct): Completable

    fun updateSelectedProductList(product: AccountingDocumentsInvoiceProduct): Completable

    fun getProductList(
        limit: Int?,
        findText: String?,
        firstId: AccountingDocumentsProductId?,
        lastId: AccountingDocumentsProductId?,
        updatePrice: Boolean?,
        contractId: String?,
    ): Single<List<AccountingDocumentsProduct>>

    /**
     * Unlike getSaleList, clientId and page are required here.
     */
    fun getInvoiceList(
        clientId: AccountingDocumentsClientId,
        contractId: AccountingDocumentsContractId?,
        limit: Int,
        lastId: AccountingDocumentsInvoiceId?,
        findText: String?,
        paymentStatusDate: Date?,
        paymentDate: Date?,
        paymentSumMin: Long?,
        paymentSumMax: Long?,
        paymentStatuses: List<AccountingDocumentsInvoicePaymentStatus>?,
        status: Boolean?,
    ): Single<List<AccountingDocumentsInvoiceShort>>

    fun getInvoice(invoiceId: AccountingDocumentsInvoiceId): Single<AccountingDocumentsInvoice>
    /**
     * Takes the new data first and the id second, the same order as updateContract and updateSale.
     */
    fun updateInvoice(
        invoiceNew: AccountingDocumentsInvoiceNew,
        invoiceId: AccountingDocumentsInvoiceId,
    ): Single<AccountingDocumentsInvoice>
    fun addInvoice(invoiceNew: AccountingDocumentsInvoiceNew): Single<AccountingDocumentsInvoice>

    fun createPrintedForm(
        printedform: AccountingDocumentsPrintedform,
    ): Single<AccountingDocumentsSale>
}
