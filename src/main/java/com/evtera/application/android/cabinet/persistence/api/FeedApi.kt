/*
 * Declares the Retrofit endpoints for an organization's feed; each call returns an RxJava Single
 * that performs the HTTP request when subscribed. Most paths put the organization id in the URL,
 * while the state and topic calls under feed/ send it as the org_id query parameter instead.
 * Message, assignment and read calls come in pairs that hit the same URL and differ only in
 * whether a topic or a thread query parameter scopes them. Any method that declares v2 defaults it
 * to 1, so Kotlin callers send v2=1 unless they pass another value.
 */
package com.evtera.application.android.cabinet.persistence.api

import com.evtera.application.android.cabinet.persistence.api.request.ApproveMessageRequest
import com.evtera.application.android.cabinet.persistence.api.request.FeedAssignmentRequest
import com.evtera.application.android.cabinet.persistence.api.request.FeedNewMessage
import com.evtera.application.android.cabinet.persistence.api.response.NewFile
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAct
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAgent
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedHistory
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedNewId
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedThread
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedTopic
import com.evtera.application.android.cabinet.persistence.api.response.feed.Participant
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedState.FeedState
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedState.FeedUnreadState

import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedApi {
    /**
     * Posts a new message into a topic; the topic travels as a query parameter rather than in the
     * body, and the reply is the created act.
     */
    @POST("organization/{org_id}/feed/messages")
    fun addFeed(
        @Path("org_id") organizationId: String,
        @Body feedNewMessage: FeedNewMessage,
        @Query("topic") topicId: String,
        @Query("v2") v2: Int = 1
    ): Single<FeedAct>

    /**
     * Same URL as addFeed, but scoped by the thread query parameter instead of topic, so the
     * request differs only in which parameter is present.
     */
    @POST("organization/{org_id}/feed/messages")
    fun addThreadFeed(
        @Path("org_id") organizationId: String,
        @Body feedNewMessage: FeedNewMessage,
        @Query("thread") threadId: String,
        @Query("v2") v2: Int = 1
    ): Single<FeedAct>
    /**
     * Posts an assignment request into a topic; addThreadAssignmentRequest below is its
     * thread-scoped twin on the same URL.
     */
    @POST("organization/{org_id}/feed/assignment/request")
    fun addAssignmentRequest(
        @Path("org_id") organizationId: String,
        @Body feedNewMessage: FeedAssignmentRequest,
        @Query("topic") topicId: String,
        @Query("v2") v2: Int = 1
    ): Single<FeedAct>

    @POST("organization/{org_id}/feed/assignment/request")
    fun addThreadAssignmentRequest(
        @Path("org_id") organizationId: String,
        @Body feedNewMessage: FeedAssignmentRequest,
        @Query("thread") threadId: String,
        @Query("v2") v2: Int = 1
    ): Single<FeedAct>

    /**
     * Confirm and decline share one URL and differ only in HTTP method: POST here, DELETE in
     * declineAssignment; both return the updated act.
     */
    @POST("organization/{org_id}/feed/assignment/{assignment_id}/confirm")
    fun approveAssignment(
        @Path("org_id") organizationId: String,
        @Path("assignment_id") assignmentId: String,
        @Query("v2") v2: Int = 1
    ): Single<FeedAct>

    @DELETE("organization/{org_id}/feed/assignment/{assignment_id}/confirm")
    fun declineAssignment(
        @Path("org_id") organizationId: String,
        @Path("assignment_id") assignmentId: String,
        @Query("v2") v2: Int = 1
    ): Single<FeedAct>

    /**
     * Every filter is optional because Retrofit leaves out a query parameter whose value is null,
     * so a call with only the organization id sends no filters. The ids list is sent as one
     * repeated parameter per element, e.g. [a, b] becomes id[]=a&id[]=b, and archived is rendered
     * as true or false.
     */
    @GET("organization/{org_id}/feed/thread")
    fun getFeedThreadList(
        @Path("org_id") organizationId: String,
        @Query("topic") topicId: String? = null,
        @Query("archived") archived: Boolean? = null,
        @Query("id[]") ids: List<String>? = null,
        @Query("v2") v2: Int = 1,
    ): Single<List<FeedThread>>

    @GET("organization/{org_id}/feed/participants")
    fun getFeedParticipantList(
        @Path("org_id") organizationId: String,
        @Query("v2") v2: Int = 1
    ): Single<List<Participant>>

    @GET("organization/{org_id}/feed/agents")
    fun getAgentList(
        @Path("org_id") organizationId: String
    ): Single<List<FeedAgent>>

    /**
     * amount, searchText and filter have no default, so callers must name them, though passing
     * null still drops them from the URL. Unlike getFeedThreadList, ids is a single string sent as
     * one id[] value.
     */
    @GET("organization/{org_id}/feed/messages")
    fun getFeed(
        @Path("org_id") organizationId: String,
        @Query("topic") topicId: String? = null,
        @Query("amount") amount: Int?,
        @Query("after") after: String? = null,
        @Query("before") before: String? = null,
        @Query("around") around: String? = null,
        @Query("id[]") ids: String? = null,
        @Query("findstr") searchText: String?,
        @Query("filter") filter: String?,
        @Query("v2") v2: Int = 1
    ): Single<List<FeedAct>>

    /**
     * Same query shape as getFeed, but the required thread parameter replaces the optional topic.
     */
    @GET("organization/{org_id}/feed/messages")
    fun getThreadFeed(
        @Path("org_id") organizationId: String,
        @Query("thread") threadId: String,
        @Query("amount") amount: Int?,
        @Query("after") after: String? = null,
        @Query("before") before: String? = null,
        @Query("around") around: String? = null,
        @Query("id[]") ids: String? = null,
        @Query("findstr") searchText: String?,
        @Query("filter") filter: String?,
        @Query("v2") v2: Int = 1
    ): Single<List<FeedAct>>

    /**
     * A null topicId omits the topic parameter, leaving only org_id in the query.
     */
    @GET("feed/state")
    fun getFeedState(
        @Query("org_id") organizationId: String,
        @Query("topic") topicId: String?
    ): Single<List<FeedState>>

    /**
     * A null topicId drops the id parameter, which makes this request identical to
     * getUnfilteredTopicList.
     */
    @GET("feed/topic")
    fun getFeedTopicList(
        @Query("org_id") organizationId: String,
        @Query("id") topicId: String?
    ): Single<List<FeedTopic>>

    /**
     * The organization's topics with no id filter: the reply names no organization, so the
     * request must.
     */
    @GET("feed/topic")
    fun getUnfilteredTopicList(
        @Query("org_id") organizationId: String
    ): Single<List<FeedTopic>>

    /**
     * A null historyId omits the parameter from the request.
     */
    @GET("organization/{org_id}/feed/history")
    fun getFeedHistory(
        @Path("org_id") organizationId: String,
        @Query("historyId") historyId: Long?
    ): Single<FeedHistory>

    /**
     * Marks all messages in a topic read and returns the resulting unread state; readMessage below
     * does the same for the one message id in the path.
     */
    @PUT("organization/{org_id}/feed/messages/read")
    fun readAllMessages(
        @Path("org_id") organizationId: String,
        @Query("topic") topicId: String,
        @Query("v2") v2: Int = 1
    ): Single<FeedUnreadState>

    @PUT("organization/{org_id}/feed/messages/{message_id}/read")
    fun readMessage(
        @Path("org_id") organizationId: String,
        @Path("message_id") feedActId: String,
        @Query("topic") topicId: String,
        @Query("v2") v2: Int = 1
    ): Single<FeedUnreadState>

    /**
     * The status goes in the request body and no v2 parameter is sent; the reply is the updated
     * act.
     */
    @PUT("organization/{org_id}/feed/messages/{message_id}/approvalStatus")
    fun approveMessage(
        @Path("org_id") organizationId: String,
        @Path("message_id") feedActId: String,
        @Body status: ApproveMessageRequest,
    ): Single<FeedAct>

    /**
     * Takes no arguments, so no organization appears in the path or query.
     */
    @GET("feed/new")
    fun getFeedNewObject(): Single<FeedNewId>

    /**
     * The fileId argument is sent under the name before, not id; a null amount, fileId or topicId
     * is left out of the URL.
     */
    @GET("organization/{org_id}/feed/attachments")
    fun getAttachmentsList(
        @Path("org_id") organizationId: String,
        @Query("amount") amount: Int?,
        @Query("before") fileId: String?,
        @Query("topic") topicId: String?,
        @Query("v2") v2: Int = 1
    ): Single<List<NewFile>>
    
    /**
     * A null feedActId drops the id parameter, leaving only the required thread.
     */
    @PUT("organization/{org_id}/feed/thread/unread/client")
    fun readThreadMessages(
        @Path("org_id") organizationId: String,
        @Query("id") feedActId: String?,
        @Query("thread") threadId: String,
    ): Single<FeedUnreadState>

    /**
     * Closes a thread with a status: thread, id and status are always sent, while result, rendered
     * as true or false, and comment are omitted when null.
     */
    @PUT("organization/{org_id}/feed/thread/close")
    fun threadEvaluateMessage(
        @Path("org_id") organizationId: String,
        @Query("thread") threadId: String,
        @Query("id") feedActId: String,
        @Query("status") status: String,
        @Query("result") result: Boolean?,
        @Query("comment") comment: String?
    ): Single<FeedAct>
}
