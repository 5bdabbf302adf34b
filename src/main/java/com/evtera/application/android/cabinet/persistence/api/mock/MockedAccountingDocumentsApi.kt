/*
 * Answers the accounting-documents API from in-memory collections held by MockedObjects instead of
 * making network calls. Each implemented query takes a collection and may narrow it with an inline
 * filter. It then passes the collection to MockedObjects.findElements with a limit and a name
 * matcher built from the caller's name filter. singleTask wraps that work, so callers get an
 * RxJava Single, as with the interface. The organisation id given to the implemented queries is
 * never read, so every organisation sees the same data, and because this class writes no state its
 * calls can run in any order.
 */
package com.evtera.application.android.cabinet.persistence.api.mock

import com.evtera.application.android.cabinet.persistence.api.AccountingDocumentsApi
import com.evtera.application.android.cabinet.persistence.api.model.ServerDate
import com.evtera.application.android.cabinet.persistence.api.request.AccountingDocumentsClientRequest
import com.evtera.application.android.cabinet.persistence.api.request.invoice.AccountingDocumentsContractRequest
import com.evtera.application.android.cabinet.persistence.api.request.invoice.AccountingDocumentsInvoiceRequest
import com.evtera.application.android.cabinet.persistence.api.request.invoice.AccountingDocumentsSaleRequest
import com.evtera.application.android.cabinet.persistence.api.response.NewFile
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.AccountingDocumentsClientAutocomplete
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.AccountingDocumentsClientBuyer
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client.AccountingDocumentsContract
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.clientByInn.AccountingDocumentsClientBase
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.clientByInn.AccountingDocumentsClientSearchResult
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoice
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsPrintedform
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.product.AccountingDocumentsProduct
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale.AccountingDocumentsSale
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.unit.AccountingDocumentsUnit
import com.evtera.library.commons.nullIfEmpty
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Implements both AccountingDocumentsApi and Mock, so an instance can be supplied wherever either
 * type is expected.
 */
class MockedAccountingDocumentsApi :
    AccountingDocumentsApi,
    Mock {

    override fun addSale(
        ufaOrgId: String,
        saleNew: AccountingDocumentsSaleRequest,
    ): Single<AccountingDocumentsSaleDetails> {
        TODO("Not yet implemented")
    }

    override fun updateSale(
        invoiceId: String,
        ufaOrgId: String,
        saleUpdate: AccountingDocumentsSaleRequest,
    ): Single<AccountingDocumentsSaleDetails> {
        TODO("Not yet implemented")
    }

    override fun getSaleList(
        ufaOrgId: String,
        sort: String?,
        template: String?,
        state: String?,
        acc: String?,
        doctype: Int?,
        typ: String?,
        number: String?,
        dateFrom: ServerDate?,
        dateTo: ServerDate?,
        sumFrom: Long?,
        sumTo: Long?,
        clientName: String?,
        clientInn: String?,
        id: String?,
        printform: Boolean?,
    ): Single<List<AccountingDocumentsSale>> =
        TODO("Not yet implemented")

    override fun getSale(
        saleId: String,
        ufaOrgId: String,
    ): Single<AccountingDocumentsSaleDetails> =
        TODO("Not yet implemented")

    override fun getProductList(
        ufaOrgId: String,
        limit: Int?,
        nameFilter: String?,
        listLike: String?,
        segments: String?,
        sum: Boolean?,
        descrFilter: String?,
    ): Single<List<AccountingDocumentsProduct>> {
        TODO("Not yet implemented")
    }

    override fun updateContract(
        contractId: String,
        ufaOrgId: String,
        contractUpdate: AccountingDocumentsContractRequest,
    ): Single<AccountingDocumentsContract> {
        TODO("Not yet implemented")
    }

    override fun uploadContractFile(
        contractId: String,
        ufaOrgId: String,
        file: MultipartBody.Part,
    ): Single<NewFile> {
        TODO("Not yet implemented")
    }

    override fun addContract(
        ufaOrgId: String,
        contractNew: AccountingDocumentsContractRequest,
    ): Single<AccountingDocumentsContract> {
        TODO("Not yet implemented")
    }

    override fun getContract(
        contractId: String,
        ufaOrgId: String,
    ): Single<AccountingDocumentsContract> {
        TODO("Not yet implemented")
    }

    override fun getUnitList(ufaOrgId: String): Single<List<AccountingDocumentsUnit>> =
        TODO("Not yet implemented")

    override fun getClientAutocompleteList(
        ufaOrgId: String,
        limit: Int,
        findStr: String,
    ): Single<List<AccountingDocumentsClientAutocomplete>> {
        TODO("Not yet implemented")
    }

    override fun updateInvoice(
        invoiceId: String,
        ufaOrgId: String,
        invoiceUpdate: AccountingDocumentsInvoiceRequest,
    ): Single<AccountingDocumentsInvoiceDetails> {
        TODO("Not yet implemented")
    }

    override fun addInvoice(
        ufaOrgId: String,
        invoiceNew: AccountingDocumentsInvoiceRequest,
    ): Single<AccountingDocumentsInvoiceDetails> {
        TODO("Not yet implemented")
    }

    override fun getInvoice(
        invoiceId: String,
        ufaOrgId: String,
    ): Single<AccountingDocumentsInvoiceDetails> =
        TODO("Not yet implemented")

    override fun addClientByInn(
        client: AccountingDocumentsClientRequest,
    ): Single<AccountingDocumentsClientBase> {
        TODO("Not yet implemented")
    }

    override fun getClientByInn(
        ufaOrgId: String,
        inn: String,
    ): Single<AccountingDocumentsClientSearchResult> =
        TODO("Not yet implemented")

    /**
     * Of the filter arguments, template, sumFrom, sumTo, limit and clientName shape the result.
     * clientId, printform, sort, the date range and number are accepted but not read.
     */
    override fun getInvoiceList(
        ufaOrgId: String,
        clientId: String,
        printform: String?,
        limit: Int,
        clientName: String?,
        sort: String?,
        dateFrom: ServerDate?,
        dateTo: ServerDate?,
        sumFrom: Long?,
        sumTo: Long?,
        number: String?,
        template: Boolean?,
    ): Single<List<AccountingDocumentsInvoice>> =
        singleTask(1L) {
            // A null argument means no constraint on that field. Both sum bounds are inclusive:
            // with sumFrom 100 and sumTo 500, invoices summing to 100 or 500 pass and one summing
            // to 501 is dropped. When template is given, it must equal the invoice's template
            // exactly.
            MockedObjects.invoiceList.filter { invoice ->
                (template == null || (template == invoice.template)) &&
                        (sumFrom == null || invoice.sum >= sumFrom) &&
                        (sumTo == null || invoice.sum <= sumTo)
            }.nullIfEmpty()?.let {
                // If nullIfEmpty yields null for the filtered list, the Elvis operator skips
                // findElements and returns an empty list. Otherwise findElements applies the limit
                // and a matcher built from clientName to the invoices that passed the filter.
                MockedObjects.findElements(it, limit, MockedObjects.getInvoiceNameMatcher(clientName))
            } ?: emptyList()
        }

    /**
     * Builds the list from the buyer collection with no inline filter. The deleted, typ and bo
     * arguments are not read.
     */
    override fun getClientList(
        ufaOrgId: String,
        number: Int,
        deleted: Boolean?,
        typ: String?,
        bo: String?,
        nameFilter: String?,
    ): Single<List<AccountingDocumentsClientBuyer>> =
        singleTask {
            // The number parameter acts as the result limit here, and nameFilter becomes a
            // buyer-name matcher.
            MockedObjects.findElements(
                MockedObjects.accountingDocumentsClientBuyer,
                number,
                MockedObjects.getBuyerNameMatcher(nameFilter),
            )
        }

    /**
     * Looks the client up by id alone; ufaOrgId plays no part in the search.
     */
    override fun getClientDetails(
        clientId: String,
        ufaOrgId: String,
    ): Single<AccountingDocumentsClientDetail> =
        singleTask(1L) {
            // first throws NoSuchElementException when no entry in clientList has the requested
            // id, so an unknown id never produces a detail object.
            MockedObjects.clientList.first { it.id == clientId }
        }

    /**
     * Only beginDate, number and clientName shape the result. clientId, state, sort, clientInn and
     * contractNumber are accepted but not read.
     */
    override fun getContractList(
        ufaOrgId: String,
        beginDate: ServerDate?,
        number: Int?,
        clientId: String,
        state: String?,
        sort: String?,
        clientInn: String?,
        clientName: String?,
        contractNumber: String?,
    ): Single<List<AccountingDocumentsContract>> =
        singleTask(1L) {
            // With beginDate set, a contract passes only when its date is present and not earlier
            // than beginDate, compared by time value. For example, beginDate at time 1000 keeps
            // contracts at 1000 and 1500 and drops one at 900 or one with no date. A null
            // beginDate keeps every contract.
            MockedObjects.contractList.filter { contract ->
                beginDate == null || (contract.date != null && beginDate.date.time <= contract.date.time)
            }.nullIfEmpty()?.let {
                // A null number falls back to a limit of 10, so callers that omit it still get a
                // bounded list. If the filtered list yields null through nullIfEmpty, findElements
                // is skipped and an empty list is returned.
                MockedObjects.findElements(it, number ?: 10, MockedObjects.getClientNameMatcher(clientName))
            } ?: emptyList()
        }

    override fun getOrganizationInfo(ufaOrgId: String): Single<AccountingDocumentsOrganization> =
        singleTask {
            // Hands back the same organisation object for whatever ufaOrgId is passed.
            MockedObjects.accountingDocumentsOrganization
        }

    override fun createPrintedFormFileRequest(
        printedform: List<AccountingDocumentsPrintedform>,
        ufaOrgId: String,
    ): Single<Response<ResponseBody>> {
        TODO("Not yet implemented")
    }
}
