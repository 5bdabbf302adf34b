/*
 * Declares the Retrofit calls for one journal addressed by id, covering fetch, approval and
 * comment, plus the journal history of an organization.
 */
package com.evtera.application.android.cabinet.persistence.api

import com.evtera.application.android.cabinet.persistence.api.request.JournalAddCommentRequest
import com.evtera.application.android.cabinet.persistence.api.response.journal.Journal
import com.evtera.application.android.cabinet.persistence.api.response.journal.JournalHistory

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface JournalApi {
    @GET("journal/{id}")
    fun getJournal(@Path("id") journalId: String): Single<Journal>

    /**
     * The reply is the journal itself, so callers receive the post-approval state without a second
     * fetch.
     */
    @POST("journal/{id}/approve")
    fun createJournalApproval(@Path("id") journalId: String): Single<Journal>

    /**
     * Completable: the caller learns only completion or error, never a reply body.
     */
    @POST("journal/{id}/comment")
    fun addComment(
        @Path("id") journalId: String,
        @Body text: JournalAddCommentRequest
    ): Completable

    @GET("organization/{org_id}/journal/history")
    fun getJournalHistory(@Path("org_id") organizationId: String): Single<List<JournalHistory>>
}
