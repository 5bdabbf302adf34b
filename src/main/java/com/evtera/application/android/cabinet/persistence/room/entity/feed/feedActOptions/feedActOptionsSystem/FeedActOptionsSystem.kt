/*
 * Collects the kinds of system event a feed action can carry into one Room embeddable: a nullable
 * type plus a nullable part per event kind, each flattened into the owning table's columns. An
 * absent part is written as null columns. On reading, Room returns a part as null when all of its
 * columns are null, so callers must null-check each part rather than trust the type alone.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded

/**
 * Prefixes are what keep column names unique within the table. journal and journalComment share
 * one type and are told apart only by journal_ versus journal_comment_. recognition has no prefix,
 * so its field names are used as they are and must not match any other column here. Renaming a
 * prefix renames the stored columns.
 */
data class FeedActOptionsSystem(
        @JvmField val type: FeedActOptionsSystemType?,
        @Embedded(prefix = "app_")
        @JvmField val app: FeedActOptionsSystemApp?,
        @Embedded(prefix = "messenger_")
        @JvmField val messenger: FeedActOptionsSystemMessenger?,
        @Embedded(prefix = "approval_")
        @JvmField val approval: FeedActOptionsSystemApproval?,
        @Embedded(prefix = "assignment_")
        @JvmField val assignment: FeedActOptionsSystemAssignment?,
        @Embedded(prefix = "assignment_request_")
        @JvmField val assignmentRequest: FeedActOptionsSystemAssignmentRequestChange?,
        @Embedded(prefix = "suspension_request_")
        @JvmField val suspensionRequest: FeedActOptionsSystemSuspensionRequest?,
        @Embedded(prefix = "no_cash_flow_")
        @JvmField val noCashFlow: FeedActOptionsSystemNoCashFlow?,
        @Embedded(prefix = "new_agent_")
        @JvmField val newAgent: FeedActOptionsSystemNewAgent?,
        @Embedded(prefix = "statement_files_")
        @JvmField val statementFiles: FeedActOptionsSystemStatementFiles?,
        @Embedded(prefix = "closing_files_")
        @JvmField val closingFiles: FeedActOptionsSystemClosingFiles?,
        @Embedded(prefix = "journal_")
        @JvmField val journal: FeedActOptionsSystemJournal?,
        @Embedded(prefix = "journal_comment_")
        @JvmField val journalComment: FeedActOptionsSystemJournal?,
        @Embedded(prefix = "statement_no_cash_period_")
        @JvmField val statementNoCashPeriod: FeedActOptionsSystemStatementNoCashPeriod?,
        @Embedded
        @JvmField val recognition: FeedActOptionsSystemRecognition?,
        @Embedded(prefix = "closing_suspension_")
        @JvmField val closingSuspension: FeedActOptionsSystemClosingSuspension?,
        @Embedded(prefix = "new_thread_")
        @JvmField val newThread: FeedActOptionsSystemNewThread?,
        @Embedded(prefix = "thread_renamed")
        @JvmField val threadRenamed: FeedActOptionsSystemThreadRenamed?,
        @Embedded(prefix = "thread_closed")
        @JvmField val threadClosed: FeedActOptionsSystemThreadClosed?
)
