/*
 * Declares the Retrofit endpoints for documents: reading the organization, products, units and
 * clients; creating, reading and updating contracts, invoices and sales; downloading printed
 * forms; and uploading contract files. Every call except addClientByInn carries the ufa_org_id
 * query value. Create calls POST a request object to the collection path, and update calls PUT the
 * same request type to the item path; both emit the resulting document. Calls are cold Singles,
 * and a non-2xx status surfaces as an error except where a raw Response is returned.
 */
package com.evtera.application.android.cabinet.persistence.api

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
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

interface AccountingDocumentsApi {
    @GET("documents/organization")
    fun getOrganizationInfo(
        @Query("ufa_org_id")
        ufaOrgId: String
    ): Single<AccountingDocumentsOrganization>

    /**
     * Every filter here is nullable, and Retrofit leaves a query parameter out of the URL when its
     * value is null. Passing null for amount, findstr, group_id, last_id, service or type_id
     * therefore sends no constraint for it.
     */
    @GET("documents/product")
    fun getProductList(
        @Query("ufa_org_id")
        ufaOrgId: String,
        @Query("amount")
        amount: Int?,
        @Query("findstr")
        findstr: String?,
        @Query("group_id")
        groupId: String?,
        @Query("last_id")
        lastId: String?,
        @Query("service")
        isService: Boolean?,
        @Query("type_id")
        typeId: String?
    ): Single<List<AccountingDocumentsProduct>>

    /**
     * amount is a non-null Int and so is always sent, while debt, findstr, group_id and last_id
     * drop out when null. A call with lastId = null and no filters sends only ufa_org_id and
     * amount.
     */
    @GET("documents/client")
    fun getClientList(
        @Query("ufa_org_id")
        ufaOrgId: String,
        @Query("amount")
        amount: Int,
        @Query("debt")
        debt: Boolean?,
        @Query("findstr")
        findStr: String?,
        @Query("group_id")
        groupId: String?,
        @Query("last_id")
        lastId: String?
    ): Single<List<AccountingDocumentsClientBuyer>>

    @GET("documents/unit")
    fun getUnitList(
        @Query("ufa_org_id")
        ufaOrgId: String
    ): Single<List<AccountingDocumentsUnit>>

    @POST("documents/contract")
    fun addContract(
        @Query("ufa_org_id")
        ufaOrgId: String,
        @Body
        contractNew: AccountingDocumentsContractRequest
    ): Single<AccountingDocumentsContract>

    @GET("documents/contract/{contract_id}")
    fun getContract(
        @Path("contract_id")
        contractId: String,
        @Query("ufa_org_id")
        ufaOrgId: String
    ): Single<AccountingDocumentsContract>

    /**
     * contractId fills the {contract_id} segment after URL-encoding. The body has the same request
     * type that addContract posts.
     */
    @PUT("documents/contract/{contract_id}")
    fun updateContract(
        @Path("contract_id")
        contractId: String,
        @Query("ufa_org_id")
        ufaOrgId: String,
        @Body
        contractUpdate: AccountingDocumentsContractRequest
    ): Single<AccountingDocumentsContract>

    /**
     * clientId is the only required filter besides ufa_org_id, and the other eight are dropped
     * when null. activeOn becomes query text through the Retrofit string converter, which falls
     * back to toString(), so that formatting decides the date the server receives.
     */
    @GET("documents/contract")
    fun getContractList(
        @Query("ufa_org_id")
        ufaOrgId: String,
        @Query("active_on")
        activeOn: ServerDate?,
        @Query("amount")
        amount: Int?,
        @Query("client_id")
        clientId: String,
        @Query("findstr")
        findstr: String?,
        @Query("group_id")
        groupId: String?,
        @Query("id")
        contractId: String?,
        @Query("last_id")
        lastId: String?,
        @Query("type")
        type: String?
    ): Single<List<AccountingDocumentsContract>>

    @POST("documents/invoice")
    fun addInvoice(
        @Query("ufa_org_id")
        ufaOrgId: String,
        @Body
        invoiceNew: AccountingDocumentsInvoiceRequest
    ): Single<AccountingDocumentsInvoiceDetails>

    @PUT("documents/invoice/{invoice_id}")
    fun updateInvoice(
        @Path("invoice_id")
        invoiceId: String,
        @Query("ufa_org_id")
        ufaOrgId: String,
        @Body
        invoiceUpdate: AccountingDocumentsInvoiceRequest
    ): Single<AccountingDocumentsInvoiceDetails>

    @GET("documents/invoice/{invoice_id}")
    fun getInvoice(
        @Path("invoice_id")
        invoiceId: String,
        @Query("ufa_org_id")
        ufaOrgId: String
    ): Single<AccountingDocumentsInvoiceDetails>

    /**
     * clientId and amount are non-null and always sent. The remaining filters (date range, Long
     * price bounds, status, template) are omitted when null. For example, clientId = "c1", amount
     * = 20 and all others null yields a query with only ufa_org_id, client_id=c1 and amount=20.
     */
    @GET("documents/invoice")
    fun getInvoiceList(
        @Query("ufa_org_id")
        ufaOrgId: String,
        @Query("client_id")
        clientId: String,
        @Query("contract_id")
        contractId: String?,
        @Query("amount")
        amount: Int,
        @Query("last_id")
        lastId: String?,
        @Query("findstr")
        findstr: String?,
        @Query("date_from")
        dateFrom: ServerDate?,
        @Query("date_to")
        dateTo: ServerDate?,
        @Query("price_from")
        priceFrom: Long?,
        @Query("price_to")
        priceTo: Long?,
        @Query("status")
        status: String?,
        @Query("template")
        template: Boolean?
    ): Single<List<AccountingDocumentsInvoice>>

    @POST("documents/printedform/request")
    @Streaming
    fun createPrintedFormFileRequest(
        @Body
        printedform: List<AccountingDocumentsPrintedform>,
        @Query("ufa_org_id")
        ufaOrgId: String
    ): Single<Response<ResponseBody>>

    @POST("documents/sale")
    fun addSale(
        @Query("ufa_org_id")
        ufaOrgId: String,
        @Body
        saleNew: AccountingDocumentsSaleRequest
    ): Single<AccountingDocumentsSaleDetails>

    /**
     * The parameter named invoiceId is bound to the {sale_id} path segment, so it must carry the
     * sale's id.
     */
    @PUT("documents/sale/{sale_id}")
    fun updateSale(
        @Path("sale_id")
        invoiceId: String,
        @Query("ufa_org_id")
        ufaOrgId: String,
        @Body
        saleUpdate: AccountingDocumentsSaleRequest
    ): Single<AccountingDocumentsSaleDetails>

    @GET("documents/sale/{sale_id}")
    fun getSale(
        @Path("sale_id")
        saleId: String,
        @Query("ufa_org_id")
        ufaOrgId: String
    ): Single<AccountingDocumentsSaleDetails>

    /**
     * Unlike getInvoiceList, every filter here is nullable and left out when null, client_id and
     * amount included. A call with only ufaOrgId sends just that parameter.
     */
    @GET("documents/sale")
    fun getSaleList(
        @Query("ufa_org_id")
        ufaOrgId: String,
        @Query("client_id")
        clientId: String?,
        @Query("contract_id")
        contractId: String?,
        @Query("invoice_id")
        invoiceId: String?,
        @Query("store_id")
        storeId: String?,
        @Query("amount")
        amount: Int?,
        @Query("last_id")
        lastId: String?,
        @Query("findstr")
        findstr: String?,
        @Query("date_from")
        dateFrom: ServerDate?,
        @Query("date_to")
        dateTo: ServerDate?,
        @Query("price_from")
        priceFrom: Long?,
        @Query("price_to")
        priceTo: Long?,
        @Query("invoice_status")
        invoiceStatus: String?,
        @Query("sale_status")
        saleStatus: String?,
        @Query("operation_type")
        operationType: String?,
        @Query("template")
        template: Boolean?
    ): Single<List<AccountingDocumentsSale>>

    @GET("documents/client/autocomplete")
    fun getClientAutocompleteList(
        @Query("ufa_org_id")
        ufaOrgId: String,
        @Query("amount")
        amount: Int,
        @Query("findstr")
        findStr: String
    ): Single<List<AccountingDocumentsClientAutocomplete>>

    @GET("documents/client/search")
    fun getClientByInn(
        @Query("ufa_org_id")
        ufaOrgId: String,
        @Query("inn")
        inn: String
    ): Single<AccountingDocumentsClientSearchResult>

    /**
     * This is the only call in the interface with no ufa_org_id query; it sends only the
     * serialized request body.
     */
    @POST("documents/client")
    fun addClientByInn(
        @Body
        client: AccountingDocumentsClientRequest
    ): Single<AccountingDocumentsClientBase>

    @Multipart
    @POST("documents/contract/{contract_id}/file")
    fun uploadContractFile(
        @Path("contract_id")
        contractId: String,
        @Query("ufa_org_id")
        ufaOrgId: String,
        @Part
        file: MultipartBody.Part
    ): Single<NewFile>

    @GET("documents/client/details/{client_id}")
    fun getClientDetails(
        @Path("client_id")
        clientId: String,
        @Query("ufa_org_id")
        ufaOrgId: String
    ): Single<AccountingDocumentsClientDetail>
}
