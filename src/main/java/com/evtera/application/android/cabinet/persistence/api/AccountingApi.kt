/*
 * Declares Retrofit endpoints that read accounting summaries for one organization. Each is a GET
 * whose only required input is the ufa_org_id query value. Every call returns a cold Single: it
 * sends its request only when subscribed, then emits the parsed body or fails with an
 * HttpException on a non-2xx status.
 */
package com.evtera.application.android.cabinet.persistence.api

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingInvoiceType
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingBorrowing
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingGeneral
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingIndicator
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingInvoices
import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingPrepayment
import com.evtera.application.android.cabinet.persistence.api.response.accounting.balanceChanges.BalanceChanges
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountingApi {
    @GET("info/general")
    fun getGeneralInformation(
        @Query("ufa_org_id")
        ufaOrgId: String
    ): Single<AccountingGeneral>

    /**
     * The enum goes into the path in its string form from the Retrofit string converter, which
     * falls back to toString(). For a Kotlin enum without an override, that is the constant's
     * name.
     */
    @GET("info/invoice/{type}")
    fun getInvoicesInformation(
        @Path("type")
        type: AccountingInvoiceType,
        @Query("ufa_org_id")
        ufaOrgId: String
    ): Single<AccountingInvoices>

    @GET("info/receipts")
    fun getReceipts(
        @Query("ufa_org_id")
        ufaOrgId: String
    ): Single<BalanceChanges>

    @GET("info/expenses")
    fun getExpenses(
        @Query("ufa_org_id")
        ufaOrgId: String
    ): Single<BalanceChanges>

    /**
     * Unlike the invoice call, the sales type is a free String placed into the path segment.
     * Retrofit URL-encodes it before substitution.
     */
    @GET("info/sales/{type}")
    fun getSalesInformation(
        @Path("type")
        type: String,
        @Query("ufa_org_id")
        ufaOrgId: String
    ): Single<List<AccountingIndicator>>

    @GET("info/borrowing")
    fun getBorrowingInformation(
        @Query("ufa_org_id")
        ufaOrgId: String
    ): Single<AccountingBorrowing>

    @GET("info/prepayment")
    fun getPrepaymentInformation(
        @Query("ufa_org_id")
        ufaOrgId: String
    ): Single<AccountingPrepayment>
}
