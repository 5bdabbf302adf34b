/*
 * Holds the system options of a feed act as a kotlinx.serialization model, where each property
 * carries one optional JSON object and snake_case keys are bound to camelCase names through
 * @SerialName.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsSystem(
    val type: FeedActOptionsSystemType? = null,
    val messenger: FeedActOptionsSystemMessenger? = null,
    val app: FeedActOptionsSystemApp? = null,
    val approval: FeedActOptionsSystemApproval? = null,
    @SerialName("no_cash_flow")
    val noCashFlow: FeedActOptionsSystemNoCashFlow? = null,
    @SerialName("new_agent")
    val newAgent: FeedActOptionsSystemNewAgent? = null,
    @SerialName("assignment_request")
    val assignmentRequest: FeedActOptionsSystemAssignmentRequestChange? = null,
    val assignment: FeedActOptionsSystemAssignment? = null,
    val journal: FeedActOptionsSystemJournal? = null,
    @SerialName("journal_comment")
    val journalComment: FeedActOptionsSystemJournal? = null,
    val recognition: FeedActOptionsSystemRecognition? = null,
    @SerialName("statement_files")
    val statementFiles: FeedActOptionsSystemStatementFiles? = null,
    @SerialName("suspension_request")
    val suspensionRequest: FeedActOptionsSystemSuspensionRequest? = null,
    @SerialName("closing_files")
    val closingFiles: FeedActOptionsSystemClosingFiles? = null,
    @SerialName("statement_nocashperiod")
    val statementNoCashPeriod: FeedActOptionsSystemStatementNoCashPeriod? = null,
    @SerialName("closing_suspension")
    val closingSuspension: FeedActOptionsSystemClosingSuspension? = null,
    @SerialName("new_thread")
    val newThread: FeedActOptionsSystemNewThread? = null,
    @SerialName("thread_renamed")
    val threadRenamed: FeedActOptionsSystemThreadRenamed? = null,
    @SerialName("thread_closed")
    val threadClosed: FeedActOptionsSystemThreadClosed? = null
)
