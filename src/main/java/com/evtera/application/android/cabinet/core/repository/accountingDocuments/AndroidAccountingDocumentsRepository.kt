package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.AccountingDocumentsApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingClientDao
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingOrganizationDao
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingOrganizationShippingDao
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingOrganizationStoreDao
import com.evtera.application.android.cabinet.persistence.room.dao.AccountingUnitDao
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.*
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.*
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.*
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.*
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.*
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.contentResolver.ContentResolver

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.net.URI
import java.util.Date

/**
 * Repository for accounting documents. Every organization-scoped call starts from the selected
 * organization, and the work is handed to a separate mapper or action object that receives this
 * instance, so the DAOs, API and server fields are reached through it.
 */
class AndroidAccountingDocumentsRepository(
    organizationRepository: OrganizationRepository,
    val accountingDocumentsApi: AccountingDocumentsApi,
    val accountingOrganizationDao: AccountingOrganizationDao,
    val accountingOrganizationStoreDao: AccountingOrganizationStoreDao,
    val accountingOrganizationShippingDao: AccountingOrganizationShippingDao,
    val accountingClientDao: AccountingClientDao,
    val accountingUnitDao: AccountingUnitDao,
    val contentResolvers: Set<ContentResolver>,
    val server: CabinetContracts.Server,
    val fileRepository: FileRepository,
) : AccountingDocumentsRepository {

    /**
     * Holds the products selected while an invoice is being edited, in memory only. It starts with
     * an empty list so the first subscriber gets a value straight away instead of waiting for the
     * first change.
     */
    val editedSelectedProductsSubject = BehaviorSubject.createDefault(emptyList<AccountingDocumentsInvoiceProduct>())

    /**
     * Built once but lazy: the mapper runs on every subscription. Each request therefore uses
     * whichever organization is selected when it is subscribed, not when the repository was
     * created.
     */
    val selectedOrganization: Single<AccountingDocumentsOrganizationInfo> = organizationRepository
        .getSelected()
        .map(AndroidAccountingDocumentsRepositorySelectedOrganizationMapper)

    override fun getOrganizationInfo(
        cache: Boolean,
    ): Single<AccountingDocumentsOrganizationInfo> {
        return selectedOrganization
            .flatMap(GetOrganizationInfoFlatMapper(this, cache))
    }

    override fun getClientList(
        limit: Int,
        refresh: Boolean?,
        findText: String?,
        lastId: AccountingDocumentsClientId?,
        firstId: AccountingDocumentsClientId?,
    ): Single<List<AccountingDocumentsClient>> {
        return selectedOrganization
            .flatMap(GetClientListFlatMapper(this, limit, refresh, findText, lastId, firstId))
    }

    override fun getClientDetail(clientId: AccountingDocumentsClientId): Single<AccountingDocumentsClientDetail> {
        return selectedOrganization
            .flatMap(GetClientDetailFlatMapper(this, clientId))
            .doOnSuccess(GetClientDetailOnSuccess(this))
    }

    /**
     * Combines a one-off detail fetch with the local DAO change stream. The same detail can come
     * from both sources, and consecutive emissions that ChangesClientDetailComparer treats as
     * equal are dropped so observers see it once.
     */
    override fun changesClientDetail(clientId: AccountingDocumentsClientId): Flowable<AccountingDocumentsClientDetail> {
        return Flowable
            .merge(
                getClientDetail(clientId).toFlowable(),
                accountingClientDao
                    .changes(clientId.value)
                    .map(ChangesClientDetailMapper),
            )
            .distinctUntilChanged(ChangesClientDetailComparer)
    }

    override fun getClientByInn(inn: String): Single<AccountingDocumentsClient?> {
        return selectedOrganization
            .flatMap(GetClientByInnFlatMapper(this, inn))
    }

    override fun getClientAutocompleteList(findStr: String): Single<List<AccountingDocumentsClient>> {
        // A blank or whitespace-only query returns an empty list without resolving the
        // organization or calling the mapper.
        return if (findStr.isBlank()) {
            Single.just(emptyList())
        } else {
            selectedOrganization
                .flatMap(GetClientAutocompleteListFlatMapper(this, findStr))
        }
    }

    override fun addClientByInn(
        inn: String,
        desiredName: String?,
    ): Single<AddClientByInnResult> {
        return selectedOrganization
            .flatMap(AddClientByInnFlatMapper(this, inn, desiredName))
            .map(AddClientByInnResultMapper)
    }

    override fun getContractList(
        date: Date?,
        limit: Int?,
        clientId: AccountingDocumentsClientId,
        findText: String?,
        orderBy: String?,
        lastId: AccountingDocumentsContractId?,
        beforeId: AccountingDocumentsContractId?,
        statuses: List<AccountingDocumentsDealStatus>?,
    ): Single<List<AccountingDocumentsContractShort>> {
        return selectedOrganization
            .flatMap(
                GetContractListFlatMapper(
                    accountingDocumentsRepository = this,
                    date = date,
                    limit = limit,
                    clientId = clientId,
                    findText = findText,
                    orderBy = orderBy,
                    lastId = lastId,
                    beforeId = beforeId,
                    statuses = statuses,
                )
            )
    }

    override fun getContract(contractId: AccountingDocumentsContractId): Single<AccountingDocumentsContract> {
        return selectedOrganization
            .flatMap(GetContractFlatMapper(this, contractId))
    }

    override fun addContract(contractNew: AccountingDocumentsContractNew): Single<AccountingDocumentsContract> {
        return selectedOrganization
            .flatMap(AddContractFlatMapper(this, contractNew))
    }

    override fun updateContract(
        contractNew: AccountingDocumentsContractNew,
        contractId: AccountingDocumentsContractId,
    ): Single<AccountingDocumentsContract> {
        return selectedOrganization
            .flatMap(UpdateContractFlatMapper(this, contractId, contractNew))
    }

    override fun getUnitList(ids: Set<AccountingDocumentsUnitId>): Single<List<AccountingDocumentsUnit>> {
        // An empty id set means all units, not none. Passing no ids loads the whole unit table.
        val unitListSingle = if (ids.isEmpty()) {
            accountingUnitDao.getAll()
        } else {
            accountingUnitDao.getById(ids.toList())
        }

        // The original ids are passed on with the DAO result so the mapper can compare what was
        // requested with what was found locally.
        return unitListSingle.flatMap(GetUnitListFlatMapper(ids, this))
    }

    override fun getProductList(
        limit: Int?,
        findText: String?,
        firstId: AccountingDocumentsProductId?,
        lastId: AccountingDocumentsProductId?,
        updatePrice: Boolean?,
        contractId: String?,
    ): Single<List<AccountingDocumentsProduct>> {
        return selectedOrganization
            .flatMap(
                GetProductListFlatMapper(
                    accountingDocumentsRepository = this,
                    limit = limit,
                    findText = findText,
                    firstId = firstId,
                    lastId = lastId,
                    updatePrice = updatePrice,
                    contractId = contractId,
                )
            )
    }

    override fun getInvoiceList(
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
    ): Single<List<AccountingDocumentsInvoiceShort>> {
        return selectedOrganization
            .flatMap(
                GetInvoiceListFlatMapper(
                    accountingDocumentsRepository = this,
                    clientId = clientId,
                    contractId = contractId,
                    limit = limit,
                    lastId = lastId,
                    findText = findText,
                    paymentStatusDate = paymentStatusDate,
                    paymentDate = paymentDate,
                    paymentSumMin = paymentSumMin,
                    paymentSumMax = paymentSumMax,
                    paymentStatuses = paymentStatuses,
                    status = status,
                )
            )
    }

    override fun getInvoice(invoiceId: AccountingDocumentsInvoiceId): Single<AccountingDocumentsInvoice> {
        return selectedOrganization
            .flatMap(GetInvoiceFlatMapper(this, invoiceId))
    }

    /**
     * The after-step runs only once the add has succeeded. An error from the first stage skips it
     * and reaches the subscriber unchanged.
     */
    override fun addInvoice(invoiceNew: AccountingDocumentsInvoiceNew): Single<AccountingDocumentsInvoice> {
        return selectedOrganization
            .flatMap(AddInvoiceFlatMapper(this, invoiceNew))
            .flatMap(AddInvoiceAfterMapper(this))
    }

    override fun updateInvoice(
        invoiceNew: AccountingDocumentsInvoiceNew,
        invoiceId: AccountingDocumentsInvoiceId,
    ): Single<AccountingDocumentsInvoice> {
        // Same two-stage order as addInvoice: the after-step sees only a successfully updated
        // invoice.
        return selectedOrganization
            .flatMap(UpdateInvoiceFlatMapper(this, invoiceId, invoiceNew))
            .flatMap(UpdateInvoiceAfterMapper(this))
    }

    override fun getSaleList(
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
    ): Single<List<AccountingDocumentsSaleShort>> {
        return selectedOrganization
            .flatMap(
                GetSaleListFlatMapper(
                    accountingDocumentsRepository = this,
                    firstClientId = firstClientId,
                    firstContractId = firstContractId,
                    firstInvoiceId = firstInvoiceId,
                    paymentStatusDate = paymentStatusDate,
                    limit = limit,
                    lastId = lastId,
                    findText = findText,
                    paymentDate = paymentDate,
                    saleDate = saleDate,
                    paymentSumMin = paymentSumMin,
                    paymentSumMax = paymentSumMax,
                    paymentStatuses = paymentStatuses,
                    docNumber1CStatuses = docNumber1CStatuses,
                    statuses1C = statuses1C,
                    status = status,
                )
            )
    }

    override fun getSale(saleId: AccountingDocumentsSaleId): Single<AccountingDocumentsSale> {
        return selectedOrganization
            .flatMap(GetSaleFlatMapper(this, saleId))
    }

    override fun addSale(saleNew: AccountingDocumentsSaleNew): Single<AccountingDocumentsSale> {
        // Unlike invoices and sale updates, adding a sale has no after-step.
        return selectedOrganization
            .flatMap(AddSaleFlatMapper(this, saleNew))
    }

    override fun updateSale(
        saleNew: AccountingDocumentsSaleNew,
        saleId: AccountingDocumentsSaleId,
    ): Single<AccountingDocumentsSale> {
        // The after-step runs only after the update succeeds.
        return selectedOrganization
            .flatMap(UpdateSaleFlatMapper(this, saleId, saleNew))
            .flatMap(UpdateSaleAfterMapper(this))
    }

    override fun createPrintedForm(
        printedform: AccountingDocumentsPrintedform,
    ): Single<AccountingDocumentsSale> {
        return selectedOrganization
            .flatMap(CreatePrintedFormFlatMapper(this, printedform))
    }

    /**
     * The subject is shared through one upstream subscription that connects on the first observer
     * and disconnects after the last leaves. With publish, only the observer that connects
     * receives the subject's current list on subscribe. Observers joining while the stream is
     * already connected get only later changes.
     */
    override fun getSelectedProductList(): Observable<List<AccountingDocumentsInvoiceProduct>> {
        return editedSelectedProductsSubject.publish()
            .refCount()
    }

    /**
     * Nothing changes until the Completable is subscribed, and every subscription applies the
     * addition again.
     */
    override fun addSelectedProductList(product: AccountingDocumentsInvoiceProduct): Completable {
        return Completable
            .fromAction(AddSelectedProductAction(this, product))
    }

    /**
     * Deferred like the other selection edits: the list is replaced only on subscribe, once per
     * subscription.
     */
    override fun replaceSelectedProductList(products: List<AccountingDocumentsInvoiceProduct>): Completable {
        return Completable
            .fromAction(ReplaceSelectedProductAction(this, products))
    }

    /**
     * Deferred until subscribe; each subscription applies the update again.
     */
    override fun updateSelectedProductList(product: AccountingDocumentsInvoiceProduct): Completable {
        return Completable
            .fromAction(UpdateSelectedProductAction(this, product))
    }

    /**
     * Deferred until subscribe. The ids are handed to the action as given, so any ids not in the
     * selection are left to it.
     */
    override fun removeSelectedProductList(productIds: List<AccountingDocumentsProductId>): Completable {
        return Completable
            .fromAction(RemoveSelectedProductAction(this, productIds))
    }

    /**
     * The URIs go to the mapper together with this repository. The result is mapped only after the
     * whole list has been handled.
     */
    override fun uploadContractFile(
        contractId: AccountingDocumentsContractId,
        uris: List<URI>,
    ): Single<List<AccountingDocumentsUploadedContractFile>> {
        return selectedOrganization
            .flatMap(UploadContractFileFlatMapper(uris, this, contractId))
            .map(UploadContractFileResultMapper)
    }

    /**
     * Pairs a source URI with its File. The file is nullable, so a URI can be carried without a
     * matching File.
     */
    data class FileWrapper(val uri: URI, val file: File?)
}
