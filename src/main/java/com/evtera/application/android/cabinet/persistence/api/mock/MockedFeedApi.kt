/*
 * Declares a FeedApi implementation in the mock package covering the interface's feed, topic,
 * thread, state, read, approval, assignment, attachment, participant, history and agent calls,
 * each typed to return an RxJava Single. Every call except one is keyed by organizationId. The
 * topic-level and thread-level calls come in matching pairs, and several also carry a version
 * number.
 */
package com.evtera.application.android.cabinet.persistence.api.mock

import com.evtera.application.android.cabinet.persistence.api.FeedApi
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

/**
 * Silences the redundant-override inspection for the overrides in this class.
 */
@Suppress("RedundantOverride")
class MockedFeedApi : FeedApi {

    /**
     * Besides organizationId and version, every argument is optional: topicId, limit, cursor,
     * status, the dateFrom/dateTo range, sort and query.
     */
    override fun getFeed(
        organizationId: String,
        topicId: String?,
        limit: Int?,
        cursor: String?,
        status: String?,
        dateFrom: String?,
        dateTo: String?,
        sort: String?,
        query: String?,
        version: Int,
    ): Single<List<FeedAct>> = TODO("Not yet implemented")

    /**
     * This call accepts an optional query, whereas getUnfilteredTopicList below takes
     * organizationId alone.
     */
    override fun getFeedTopicList(organizationId: String, query: String?): Single<List<FeedTopic>> =
        TODO("Not yet implemented")

    override fun getUnfilteredTopicList(organizationId: String): Single<List<FeedTopic>> =
        TODO("Not yet implemented")

    /**
     * Thread counterpart of getFeed, with the same optional limit, cursor, status, date, sort and
     * query arguments. It is keyed by a required threadId rather than an optional topicId.
     */
    override fun getThreadFeed(
        organizationId: String,
        threadId: String,
        limit: Int?,
        cursor: String?,
        status: String?,
        dateFrom: String?,
        dateTo: String?,
        sort: String?,
        query: String?,
        version: Int,
    ): Single<List<FeedAct>> = TODO("Not yet implemented")

    override fun getFeedState(organizationId: String, topicId: String?): Single<List<FeedState>> =
        TODO("Not yet implemented")

    /**
     * Takes topicId, unread and threadIds as nullable arguments; only organizationId and version
     * are required.
     */
    override fun getFeedThreadList(
        organizationId: String,
        topicId: String?,
        unread: Boolean?,
        threadIds: List<String>?,
        version: Int,
    ): Single<List<FeedThread>> = TODO("Not yet implemented")

    /**
     * Here status is an ApproveMessageRequest object, while threadEvaluateMessage below takes
     * status as a plain String with optional rating and comment.
     */
    override fun approveMessage(
        organizationId: String,
        feedActId: String,
        status: ApproveMessageRequest,
    ): Single<FeedAct> = TODO("Not yet implemented")

    override fun readAllMessages(organizationId: String, topicId: String, version: Int): Single<FeedUnreadState> =
        TODO("Not yet implemented")

    override fun threadEvaluateMessage(
        organizationId: String,
        threadId: String,
        feedActId: String,
        status: String,
        rating: Boolean?,
        comment: String?,
    ): Single<FeedAct> = TODO("Not yet implemented")

    override fun getAttachmentsList(
        organizationId: String,
        limit: Int?,
        cursor: String?,
        query: String?,
        version: Int,
    ): Single<List<NewFile>> =
        TODO("Not yet implemented")

    /**
     * declineAssignment and approveAssignment share one argument list, and both give back a
     * FeedAct.
     */
    override fun declineAssignment(
        organizationId: String,
        assignmentId: String,
        version: Int,
    ): Single<FeedAct> = TODO("Not yet implemented")

    override fun approveAssignment(organizationId: String, assignmentId: String, version: Int): Single<FeedAct> =
        TODO("Not yet implemented")

    /**
     * Unlike readMessage, this call takes topicId as nullable and has no version argument.
     */
    override fun readThreadMessages(
        organizationId: String,
        topicId: String?,
        threadId: String,
    ): Single<FeedUnreadState> = TODO("Not yet implemented")

    override fun readMessage(
        organizationId: String,
        feedActId: String,
        topicId: String,
        version: Int,
    ): Single<FeedUnreadState> =
        TODO("Not yet implemented")

    /**
     * addFeed and addThreadFeed take the same FeedNewMessage and differ only in targeting a
     * topicId or a threadId. The assignment variants below follow the same split.
     */
    override fun addFeed(
        organizationId: String,
        feedNewMessage: FeedNewMessage,
        topicId: String,
        version: Int,
    ): Single<FeedAct> = TODO("Not yet implemented")

    /**
     * The FeedAssignmentRequest parameter is named feedNewMessage, both here and in
     * addThreadAssignmentRequest.
     */
    override fun addAssignmentRequest(
        organizationId: String,
        feedNewMessage: FeedAssignmentRequest,
        topicId: String,
        version: Int,
    ): Single<FeedAct> =
        TODO("Not yet implemented")

    override fun addThreadFeed(
        organizationId: String,
        feedNewMessage: FeedNewMessage,
        threadId: String,
        version: Int,
    ): Single<FeedAct> =
        TODO("Not yet implemented")

    override fun addThreadAssignmentRequest(
        organizationId: String,
        feedNewMessage: FeedAssignmentRequest,
        threadId: String,
        version: Int,
    ): Single<FeedAct> = TODO("Not yet implemented")

    override fun getFeedParticipantList(organizationId: String, version: Int): Single<List<Participant>> =
        TODO("Not yet implemented")

    /**
     * fromId is a nullable Long, unlike the String ids taken by the other calls.
     */
    override fun getFeedHistory(organizationId: String, fromId: Long?): Single<FeedHistory> =
        TODO("Not yet implemented")

    /**
     * The only call in this class that takes no organizationId.
     */
    override fun getFeedNewObject(): Single<FeedNewId> = TODO("Not yet implemented")

    override fun getAgentList(organizationId: String): Single<List<FeedAgent>> =
        TODO("Not yet implemented")
}
