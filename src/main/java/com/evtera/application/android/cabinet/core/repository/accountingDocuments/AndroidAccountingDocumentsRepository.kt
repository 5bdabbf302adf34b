/*
 * Implements the accounting documents repository by routing most requests through the currently
 * selected organization. Each such call subscribes to selectedOrganization and flatMaps the
 * organization into a helper object that receives this repository and the call's arguments.
 * Invoice creation, invoice updates and sale updates add a second flatMap stage that turns the
 * first stage's result into domain details. Client details are also offered as a Flowable that
 * merges a fetch with the client DAO change stream. Apart from that, an in-memory list of selected
 * invoice products is held in a BehaviorSubject, read through a shared replaying Observable and
 * changed through Completables whose actions run on subscription.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.AccountingDocumentsApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails as ApiAccountingDocumentsInvoiceDetails
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale.AccountingDocumentsSaleDetails as ApiAccountingDocumentsSaleDetails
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
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn.AccountingDocumentsClientSearchResult
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.unit.AccountingDocumentsUnit
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.Organization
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
 * organizationRepository is a plain constructor parameter, not a property: it is used once, to
 * build selectedOrganization. The other dependencies are public vals, so the helper objects that
 * are given this repository can reach the API, the DAOs, the content resolvers, the server
 * contract and the file repository.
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
     * Starts with an empty list, so a subscriber that arrives before any product is added receives
     * an empty list at once instead of waiting. This is the only mutable list state declared in
     * this class, and each selected-product action is handed the repository that owns it.
     */
    val editedSelectedProductsSubject = BehaviorSubject.createDefault(emptyList<AccountingDocumentsInvoiceProduct>())

    /**
     * Built once at construction as a cold Single. Every method that starts from it subscribes to
     * it again, so each request gets its organization from getSelected() through
     * SelectedOrganizationExtractor at call time rather than from a cached value.
     */
    val selectedOrganization: Single<Organization> = organizationRepository
        .getSelected()
        .map(SelectedOrganizationExtractor)

    override fun getOrganizationInfo(
        forceReload: Boolean,
    ): Single<AccountingDocumentsOrganization> {
        // forceReload is passed unchanged to OrganizationInfoLookup, so the choice between a
        // cached value and a fresh load is made there, not here.
        return selectedOrganization
            .flatMap(OrganizationInfoLookup(this, forceReload))
    }

    override fun getClientList(
        amount: Int,
        debt: Boolean?,
        findStr: String?,
        groupId: AccountingDocumentsClientId?,
        lastId: AccountingDocumentsClientId?,
    ): Single<List<AccountingDocumentsClientBuyer>> {
        // All filter and paging arguments go to ClientListRequest unchanged, including nulls.
        // Nothing is validated or defaulted at this level.
        return selectedOrganization
            .flatMap(ClientListRequest(this, amount, debt, findStr, groupId, lastId))
    }

    override fun getClientDetail(clientId: AccountingDocumentsClientId): Single<AccountingDocumentsClientDetail> {
        // The doOnSuccess hook runs ClientDetailSaver on each successful fetch before the detail
        // reaches the caller. If the fetch fails, the hook is skipped and the error passes
        // through.
        return selectedOrganization
            .flatMap(ClientDetailRequest(this, clientId))
            .doOnSuccess(ClientDetailSaver(this))
    }

    /**
     * Combines a one-off detail fetch with the local DAO change stream. The same detail can come
     * from both sources, and consecutive emissions that ClientDetailChangeChecker treats as
     * equal are dropped so observers see it once.
     */
    override fun changesClientDetail(clientId: AccountingDocumentsClientId): Flowable<AccountingDocumentsClientDetail> {
        // The fetch emits at most once, while the DAO stream keeps emitting for as long as the
        // merged Flowable is subscribed. The merged Flowable does not complete when the fetch
        // completes.
        return Flowable
            .merge(
                getClientDetail(clientId).toFlowable(),
                accountingClientDao
                    .changes(clientId.value)
                    .map(ChangesClientDetailMapper),
            )
            .distinctUntilChanged(ClientDetailChangeChecker)
    }

    override fun getClientByInn(inn: String): Single<AccountingDocumentsClientSearchResult> {
        // The inn string is passed to ClientByInnRequest as given, with no blank check, unlike
        // getClientAutocompleteList.
        return selectedOrganization
            .flatMap(ClientByInnRequest(this, inn))
    }

    override fun getClientAutocompleteList(findStr: String): Single<List<AccountingDocumentsClientAutocomplete>> {
        // isBlank treats whitespace-only input as empty. For example, a findStr of "   " returns
        // an empty list at once, without subscribing to selectedOrganization or reaching
        // ClientAutocompleteListFunction.
        return if (findStr.isBlank()) {
            Single.just(emptyList())
        } else {
            selectedOrganization
                .flatMap(ClientAutocompleteListFunction(this, findStr))
        }
    }

    override fun addClientByInn(
        inn: String,
        desiredName: String?,
    ): Single<AccountingDocumentsClientId> {
        // The helper's result is widened to Single<*>, and ClientBaseToIdFunction then reduces
        // whatever it emits to just the client id returned to the caller.
        return selectedOrganization
            .flatMap { ClientByInnFunction(this, inn, desiredName).apply(it) as Single<*> }
            .map(ClientBaseToIdFunction)
    }

    override fun getContractList(
        activeOn: Date?,
        amount: Int?,
        clientId: AccountingDocumentsClientId,
        findStr: String?,
        groupId: String?,
        contractId: AccountingDocumentsContractId?,
        lastId: AccountingDocumentsContractId?,
        type: List<String>?,
    ): Single<List<AccountingDocumentsContract>> {
        // The helper is built inside a lambda, so a new ContractListFunction is created for each
        // emitted organization, carrying every argument, including a null contractId or lastId.
        return selectedOrganization
            .flatMap {
                ContractListFunction(
                    repository = this,
                    activeOn = activeOn,
                    amount = amount,
                    clientId = clientId,
                    findStr = findStr,
                    groupId = groupId,
                    contractId = contractId,
                    lastId = lastId,
                    type = type,
                ).apply(it) as Single<List<AccountingDocumentsContract>>
            }
    }

    override fun getContract(contractId: AccountingDocumentsContractId): Single<AccountingDocumentsContract> {
        // Creates a ContractFunction per emitted organization and returns its Single directly, so
        // any error from it reaches the caller unchanged.
        return selectedOrganization
            .flatMap { ContractFunction(this, contractId).apply(it) as Single<AccountingDocumentsContract> }
    }

    override fun addContract(contractNew: AccountingDocumentsContractNew): Single<AccountingDocumentsContract> {
        // The contract returned is whatever ContractCreateFunction emits. This method does not
        // refetch the contract after creating it.
        return selectedOrganization
            .flatMap { ContractCreateFunction(this, contractNew).apply(it) as Single<AccountingDocumentsContract> }
    }

    override fun updateContract(
        contractNew: AccountingDocumentsContractNew,
        contractId: AccountingDocumentsContractId,
    ): Single<AccountingDocumentsContract> {
        // The helper takes contractId and contractNew in the reverse order of this method's
        // parameters. Keep the positional order if the constructor changes.
        return selectedOrganization
            .flatMap { ContractUpdater(this, contractId, contractNew).apply(it) as Single<AccountingDocumentsContract> }
    }

    override fun getUnitList(ids: Set<String>): Single<List<AccountingDocumentsUnit>> {
        // An empty id set means "all units": for example, getUnitList(emptySet()) reads the whole
        // unit table, while getUnitList(setOf("a")) reads only matching rows.
        val unitListSingle = if (ids.isEmpty()) {
            accountingUnitDao.getAll()
        } else {
            accountingUnitDao.getById(ids.toList())
        }

        // UnitListResolver receives both the requested ids and the DAO result, so it can compare
        // what was asked for with what was found locally. This method never touches
        // selectedOrganization directly.
        return unitListSingle.flatMap { UnitListResolver(ids, this).apply(it) as Single<List<AccountingDocumentsUnit>> }
    }

    override fun getProductList(
        amount: Int?,
        findstr: String?,
        groupId: AccountingDocumentsProductId?,
        lastId: AccountingDocumentsProductId?,
        isService: Boolean?,
        typeId: String?,
    ): Single<List<AccountingDocumentsProduct>> {
        // Unlike the contract and invoice helpers, ProductListFlatMapper is built once per call
        // and passed straight to flatMap, so a single instance serves each emission.
        return selectedOrganization
            .flatMap(
                ProductListFlatMapper(
                    repository = this,
                    amount = amount,
                    findstr = findstr,
                    groupId = groupId,
                    lastId = lastId,
                    isService = isService,
                    typeId = typeId,
                )
            )
    }

    override fun getInvoiceList(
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
    ): Single<List<AccountingDocumentsInvoice>> {
        // Eleven filters are forwarded by name. clientId is required, while every other filter
        // except amount may be null and is passed on as null.
        return selectedOrganization
            .flatMap {
                InvoiceListFunction(
                    repository = this,
                    clientId = clientId,
                    contractId = contractId,
                    amount = amount,
                    lastId = lastId,
                    findStr = findStr,
                    dateFrom = dateFrom,
                    dateTo = dateTo,
                    priceFrom = priceFrom,
                    priceTo = priceTo,
                    status = status,
                    template = template,
                ).apply(it) as Single<List<AccountingDocumentsInvoice>>
            }
    }

    override fun getInvoice(invoiceId: AccountingDocumentsInvoiceId): Single<AccountingDocumentsInvoiceDetails> {
        // A read with no second stage: the caller gets whatever InvoiceFunction emits.
        return selectedOrganization
            .flatMap { InvoiceFunction(this, invoiceId).apply(it) as Single<AccountingDocumentsInvoiceDetails> }
    }

    override fun addInvoice(invoiceNew: AccountingDocumentsInvoiceNew): Single<AccountingDocumentsInvoiceDetails> {
        // Two ordered stages: InvoiceRequestFunction produces the first result from the
        // organization, then InvoiceUnitListFunction turns it into the returned details. An error
        // in the first stage skips the second.
        return selectedOrganization
            .flatMap { InvoiceRequestFunction(this, invoiceNew).apply(it) }
            .flatMap { InvoiceUnitListFunction(this).apply(it) as Single<AccountingDocumentsInvoiceDetails> }
    }

    override fun updateInvoice(
        invoiceNew: AccountingDocumentsInvoiceNew,
        invoiceId: AccountingDocumentsInvoiceId,
    ): Single<AccountingDocumentsInvoiceDetails> {
        // Same two-stage shape as addInvoice. Here the first stage's value is cast to the API
        // invoice details type before InvoiceUnitsLoader gets it, so InvoiceUpdater must emit that
        // type.
        return selectedOrganization
            .flatMap(InvoiceUpdater(this, invoiceId, invoiceNew))
            .flatMap { InvoiceUnitsLoader(this).apply(it as ApiAccountingDocumentsInvoiceDetails) as Single<AccountingDocumentsInvoiceDetails> }
    }

    override fun getSaleList(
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
    ): Single<List<AccountingDocumentsSale>> {
        // storeId and the three status and type lists are forwarded as nullable. Unlike
        // getInvoiceList, even clientId is optional here.
        return selectedOrganization
            .flatMap(
                SaleListMapper(
                    repository = this,
                    clientId = clientId,
                    contractId = contractId,
                    invoiceId = invoiceId,
                    storeId = storeId,
                    amount = amount,
                    lastId = lastId,
                    findStr = findStr,
                    dateFrom = dateFrom,
                    dateTo = dateTo,
                    priceFrom = priceFrom,
                    priceTo = priceTo,
                    invoiceStatus = invoiceStatus,
                    saleStatus = saleStatus,
                    operationType = operationType,
                    template = template,
                )
            )
    }

    override fun getSale(saleId: AccountingDocumentsSaleId): Single<AccountingDocumentsSaleDetails> {
        // A one-stage read: SaleFlatMapper gets the organization and the sale id.
        return selectedOrganization
            .flatMap(SaleFlatMapper(this, saleId))
    }

    override fun addSale(saleNew: AccountingDocumentsSaleNew): Single<AccountingDocumentsSaleDetails> {
        // Creation happens in a single stage. There is no separate unit-loading step here, unlike
        // updateSale.
        return selectedOrganization
            .flatMap(AddSaleFlatMapper(this, saleNew))
    }

    override fun updateSale(
        saleNew: AccountingDocumentsSaleNew,
        saleId: AccountingDocumentsSaleId,
    ): Single<AccountingDocumentsSaleDetails> {
        // The first stage is expected to emit API sale details, which SaleUnitMapper then maps
        // into the domain sale details returned to the caller.
        return selectedOrganization
            .flatMap { SaleUpdater(this, saleId, saleNew).apply(it) as Single<ApiAccountingDocumentsSaleDetails> }
            .flatMap(SaleUnitMapper(this))
    }

    override fun createPrintedForm(
        printedform: AccountingDocumentsPrintedform,
    ): Single<java.io.File> {
        // The return type is java.io.File, the platform file type, not the domain File imported
        // above.
        return selectedOrganization
            .flatMap(PrintedFormFlatMapper(this, printedform))
    }

    /**
     * The subject is shared through one upstream subscription that connects on the first observer
     * and disconnects after the last leaves. With replay, every observer receives the latest list
     * on subscribe, including observers joining while the stream is already connected.
     */
    override fun getSelectedProductList(): Observable<List<AccountingDocumentsInvoiceProduct>> {
        // Because of refCount, the replay buffer is dropped once no observers remain, and the next
        // observer starts a new connection that again receives the subject's current value.
        return editedSelectedProductsSubject.replay(1)
            .refCount()
    }

    override fun addSelectedProductList(product: AccountingDocumentsInvoiceProduct): Completable {
        // fromAction is lazy. Nothing happens until the Completable is subscribed, and each new
        // subscription runs AppendProductAction again.
        return Completable
            .fromAction(AppendProductAction(this, product))
    }

    override fun replaceSelectedProductList(products: List<AccountingDocumentsInvoiceProduct>): Completable {
        // RenumberProductsAction receives the whole incoming list rather than a single product.
        return Completable
            .fromAction(RenumberProductsAction(this, products))
    }

    override fun updateSelectedProductList(product: AccountingDocumentsInvoiceProduct): Completable {
        // Runs ReplaceProductAction with the single product on each subscription.
        return Completable
            .fromAction(ReplaceProductAction(this, product))
    }

    override fun removeSelectedProductList(productIds: List<Int>): Completable {
        // The ids are Ints, passed as given. An empty list still builds and runs the action.
        return Completable
            .fromAction(RemoveByPositionIdsAction(this, productIds))
    }

    override fun uploadContractFile(
        contractId: AccountingDocumentsContractId,
        uris: List<URI>,
    ): Single<ContractFilesResult> {
        // Two stages: OrganizationContractUploader works on the URIs for the organization, then
        // ContractFilesCollector maps its output into the result.
        return selectedOrganization
            .flatMap(OrganizationContractUploader(uris, this, contractId))
            .map(ContractFilesCollector)
    }

    /**
     * Pairs a source URI with a domain File that may be null. This is a nested type that the
     * helpers can use alongside the repository.
     */
    data class FileWrapper(val uri: URI, val file: File?)
}
