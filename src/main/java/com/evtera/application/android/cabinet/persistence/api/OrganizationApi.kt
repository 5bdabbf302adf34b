/*
 * Declares the Retrofit calls scoped to an organization: agents and their rights, responsible
 * people, documents, offer payment and invoice, and contract history, plus the user profile under
 * userUFA. Binary endpoints return Response<ResponseBody>, so status codes and headers reach the
 * caller rather than turning into errors. Calls that declare v2 default it to 1.
 */
package com.evtera.application.android.cabinet.persistence.api

import com.evtera.application.android.cabinet.persistence.api.request.NewAgentRequest
import com.evtera.application.android.cabinet.persistence.api.response.ContractHistoryAction
import com.evtera.application.android.cabinet.persistence.api.response.Document
import com.evtera.application.android.cabinet.persistence.api.response.NewFile
import com.evtera.application.android.cabinet.persistence.api.response.Organization
import com.evtera.application.android.cabinet.persistence.api.response.Responsible
import com.evtera.application.android.cabinet.persistence.api.response.agentsRights.AgentsRights
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAgent
import com.evtera.application.android.cabinet.persistence.api.response.organization.OrganizationUser

import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface OrganizationApi {
    /**
     * Reading and adding agents share one URL; the GET returns the whole rights set, while the
     * POST below returns only the new agent.
     */
    @GET("organization/{organizationId}/agents")
    fun getAgentsRights(@Path("organizationId") organizationId: String): Single<AgentsRights>

    @POST("organization/{organizationId}/agents")
    fun addAgent(@Path("organizationId") organizationId: String, @Body agent: NewAgentRequest): Single<FeedAgent>

    @GET("organization/{organizationId}/responsible")
    fun getResponsibleList(@Path("organizationId") organizationId: String): Single<List<Responsible>>

    /**
     * A null amount, lastId or searchText is dropped from the URL; lastId is sent under the name
     * last_id.
     */
    @GET("organization")
    fun getOrganizationsList(
        @Query("amount") amount: Int?,
        @Query("last_id") lastId: String?,
        @Query("findstr") searchText: String?
    ): Single<List<Organization>>

    @GET("userUFA")
    fun getOrganizationUser(): Single<OrganizationUser>

    /**
     * Each part is nullable and Retrofit skips a null part, so one call may send any subset of
     * avatar, position and name; the reply is the updated user.
     */
    @Multipart
    @POST("userUFA")
    fun updateOrganizationUserInformation(
        @Part avatar: MultipartBody.Part?,
        @Part position: MultipartBody.Part?,
        @Part name: MultipartBody.Part?,
    ): Single<OrganizationUser>

    /**
     * All ids travel in a single id parameter, so the caller must join them into one string.
     */
    @GET("usersUFA")
    fun getOrganizationUserList(
        @Query("id") ids: String
    ): Single<List<OrganizationUser>>

    /**
     * Fetches the file of one document form; getAllFiles below drops form_id and fetches the
     * archive for the contract and document instead.
     */
    @GET("organization/{organizationId}/document/file")
    fun getFile(@Path("organizationId") organizationId: String,
                @Query("contract_id") contractId: String,
                @Query("doc_id") docId: String,
                @Query("form_id") formId: String): Single<Response<ResponseBody>>

    @GET("organization/{organizationId}/document/archive")
    fun getAllFiles(@Path("organizationId") organizationId: String,
                    @Query("contract_id") contractId: String,
                    @Query("doc_id") docId: String): Single<Response<ResponseBody>>

    @GET("organization/{organizationId}/documents")
    fun getDocuments(@Path("organizationId") organizationId: String, @Query("v2") v2: Int = 1): Single<List<Document>>

    /**
     * Multipart upload of a payment file for the organization's offer, returning the stored file
     * record.
     */
    @POST("organization/{organizationId}/offer/payment")
    @Multipart
    fun uploadOrganizationOfferPayment(@Path("organizationId") organizationId: String,
        @Part file: MultipartBody.Part
    ): Single<NewFile>

    /**
     * A HEAD reply has no body, which is why Retrofit requires Void here; the caller reads only
     * the status code and headers from the Response.
     */
    @HEAD("organization/{organizationId}/offer/invoice")
    fun getOrganizationOfferInvoice(@Path("organizationId") organizationId: String): Single<Response<Void>>

    @GET("organization/{organizationId}/offer/form/{form}")
    fun getOrganizationOfferForm(@Path("organizationId") organizationId: String, @Path("form") form: String): Single<Response<ResponseBody>>

    /**
     * Both form and action are path segments that Retrofit percent-encodes, so a slash inside
     * either value does not split the path.
     */
    @GET("organization/{organizationId}/contract/{form}/{action}")
    fun getContractHistoryFile(@Path("organizationId") organizationId: String, @Path("form") form: String,
                               @Path("action") action: String): Single<Response<ResponseBody>>

    @GET("organization/{organizationId}/contract")
    fun getContractHistory(@Path("organizationId") organizationId: String, @Query("v2") v2: Int = 1): Single<List<ContractHistoryAction>>


}
