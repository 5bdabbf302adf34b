package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded

/**
 * Each nullable embedded part adds its columns to one flat row. A part reads back as null only
 * when every one of its columns is null, so a part whose values are all null cannot be told apart
 * from an absent one.
 */
data class FeedActOptionsSystem(
        @JvmField val type: FeedActOptionsSystemType?,
        @Embedded
        @JvmField val app: FeedActOptionsSystemApp?,
        @Embedded
        @JvmField val messenger: FeedActOptionsSystemMessenger?,
        @Embedded
        @JvmField val approval: FeedActOptionsSystemApproval?,
        @Embedded
        @JvmField val assignment: FeedActOptionsSystemAssignment?,
        @Embedded
        @JvmField val assignmentRequest: FeedActOptionsSystemAssignmentRequestChange?,
        @Embedded
        @JvmField val suspensionRequest: FeedActOptionsSystemSuspensionRequest?,
        @Embedded
        @JvmField val noCashFlow: FeedActOptionsSystemNoCashFlow?,
        @Embedded
        @JvmField val newAgent: FeedActOptionsSystemNewAgent?,
        @Embedded
        @JvmField val statementFiles: FeedActOptionsSystemStatementFiles?,
        @Embedded
        @JvmField val closingFiles: FeedActOptionsSystemClosingFiles?,
        @Embedded
        @JvmField val journal: FeedActOptionsSystemJournal?,
        @Embedded
        @JvmField val journalComment: FeedActOptionsSystemJournal?,
        @Embedded
        @JvmField val statementNoCashPeriod: FeedActOptionsSystemStatementNoCashPeriod?,
        @Embedded
        @JvmField val recognition: FeedActOptionsSystemRecognition?,
        @Embedded
        @JvmField val closingSuspension: FeedActOptionsSystemClosingSuspension?,
        @Embedded
        @JvmField val newThread: FeedActOptionsSystemNewThread?,
        @Embedded
        @JvmField val threadRenamed: FeedActOptionsSystemThreadRenamed?,
        @Embedded
        @JvmField val threadClosed: FeedActOptionsSystemThreadClosed?
)
