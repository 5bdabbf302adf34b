/*
 * Declares the debt endpoints for closing documents and bank statements: listing them per
 * organization, reading and commenting on debits, suspending them, attaching files and managing
 * notification suspension. Lists are addressed through the organization path segment, while single
 * statements and debits are addressed by their own id with no organization value. The calls return
 * cold Singles that fail with an HttpException on a non-2xx status, except
 * getClosingDocumentsListFile, which returns a plain Call.
 */
package com.evtera.application.android.cabinet.persistence.api

import com.evtera.application.android.cabinet.persistence.api.model.NotificationSuspension
import com.evtera.application.android.cabinet.persistence.api.model.NotificationSuspensionWrap
import com.evtera.application.android.cabinet.persistence.api.model.Period
import com.evtera.application.android.cabinet.persistence.api.model.UpdateNotificationSuspensionParameters
import com.evtera.application.android.cabinet.persistence.api.request.debt.ClosingFilesRequest
import com.evtera.application.android.cabinet.persistence.api.request.debt.ClosingSuspensionRequest
import com.evtera.application.android.cabinet.persistence.api.request.debt.StatementFilesRequest
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.DebtDocumentClosingClient
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.DebtDocumentClosingDebit
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.detail.DebtDocumentClosingDebitBatchItem
import com.evtera.application.android.cabinet.persistence.api.response.debt.closing.detail.DebtDocumentClosingDebitDetails
import com.evtera.application.android.cabinet.persistence.api.response.debt.statement.DebtBankStatement
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAct
import io.reactivex.rxjava3.core.Single
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface DebtApi {
    @GET("organization/{organizationId}/debt/documents/closing/client")
    fun getClosingDocumentsList(
        @Path("organizationId")
        organizationId: String
    ): Single<List<DebtDocumentClosingClient>>

    /**
     * Returns a Call instead of a Single, so nothing is sent until the caller runs execute() or
     * enqueue(). The Unit type makes Retrofit discard the response body, so only the status is
     * observable. A Call runs once; running it again needs clone().
     */
    @GET("organization/{organizationId}/debt/documents/closing/list")
    fun getClosingDocumentsListFile(
        @Path("organizationId")
        organizationId: String
    ): Call<Unit>

    @GET("organization/{organizationId}/debt/statement")
    fun getStatementList(
        @Path("organizationId")
        organizationId: String
    ): Single<List<DebtBankStatement>>

    /**
     * The Period is serialized as the PUT body, and the emitted value is the statement the server
     * returns.
     */
    @PUT("debt/statement/{statementId}/nocashperiod")
    fun updateNoCashFlowPeriod(
        @Path("statementId")
        statementId: String,
        @Body
        period: Period
    ): Single<DebtBankStatement>

    @GET("organization/{organizationId}/debt/notification/suspension")
    fun getNotificationSuspension(
        @Path("organizationId")
        organizationId: String
    ): Single<NotificationSuspensionWrap>

    @PUT("organization/{organizationId}/debt/notification/suspension")
    fun updateNotificationSuspension(
        @Path("organizationId")
        organizationId: String,
        @Body
        parameters: UpdateNotificationSuspensionParameters
    ): Single<NotificationSuspension>

    @GET("debt/documents/closing/debits")
    fun getClosingDocumentsDebits(
        @Query("contractId")
        contractId: String
    ): Single<List<DebtDocumentClosingDebit>>

    @GET("debt/documents/closing/debits/{debitId}")
    fun getClosingDocumentsDebitDetail(
        @Path("debitId")
        debitId: String
    ): Single<DebtDocumentClosingDebitDetails>

    /**
     * Each of the three ids is one required query value. Despite the plural parameter names,
     * Retrofit sends each String as given, so joining several ids into one string is the caller's
     * job.
     */
    @GET("debt/documents/closing/batch")
    fun getClosingDocumentsBatch(
        @Query("clientId")
        clientIds: String,
        @Query("contractId")
        contractIds: String,
        @Query("debitId")
        debitIds: String
    ): Single<List<DebtDocumentClosingDebitBatchItem>>

    @POST("debt/documents/closing/suspension")
    fun postClosingDocumentsDebitSuspension(
        @Body
        params: ClosingSuspensionRequest
    ): Single<List<DebtDocumentClosingDebitDetails>>

    /**
     * v2 is a non-null Int and is always appended as a query parameter alongside the body. The
     * response type is FeedAct rather than a debt type.
     */
    @POST("organization/{organizationId}/debt/documents/closing/file")
    fun uploadClosingDocumentsFiles(
        @Path("organizationId")
        organizationId: String,
        @Body
        attachments: ClosingFilesRequest,
        @Query("v2")
        v2: Int
    ): Single<FeedAct>

    @POST("debt/statement/{statementId}/file")
    fun uploadStatementFiles(
        @Path("statementId")
        statementId: String,
        @Body
        attachments: StatementFilesRequest
    ): Single<DebtBankStatement>

    /**
     * The comment travels in the URL query rather than the body. Retrofit percent-encodes it, and
     * its length is bounded by the URL limits of client and server.
     */
    @PUT("debt/documents/closing/debits/{debitId}/comment")
    fun updateClosingDocumentsDebitDetailsComment(
        @Path("debitId")
        debitId: String,
        @Query("comment")
        comment: String
    ): Single<DebtDocumentClosingDebitDetails>
}
