package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded

/**
 * Each nullable embedded part adds its columns to one flat row. A part reads back as null only
 * when every one of its columns is null, so a part whose values are all null cannot be told apart
 * from an absent one.
 */
class FeedActOptionsSystem(
        val type: FeedActOptionsSystemType?,
        @Embedded
        val app: FeedActOptionsSystemApp?,
        @Embedded
        val messenger: FeedActOptionsSystemMessenger?,
        @Embedded
        val approval: FeedActOptionsSystemApproval?,
        @Embedded
        val assignment: FeedActOptionsSystemAssignment?,
        @Embedded
        val assignmentRequest: FeedActOptionsSystemAssignmentRequestChange?,
        @Embedded
        val suspensionRequest: FeedActOptionsSystemSuspensionRequest?,
        @Embedded
        val noCashFlow: FeedActOptionsSystemNoCashFlow?,
        @Embedded
        val newAgent: FeedActOptionsSystemNewAgent?,
        @Embedded
        val statementFiles: FeedActOptionsSystemStatementFiles?,
        @Embedded
        val closingFiles: FeedActOptionsSystemClosingFiles?,
        @Embedded
        val journal: FeedActOptionsSystemJournal?,
        @Embedded
        val journalComment: FeedActOptionsSystemJournal?,
        @Embedded
        val statementNoCashPeriod: FeedActOptionsSystemStatementNoCashPeriod?,
        @Embedded
        val recognition: FeedActOptionsSystemRecognition?,
        @Embedded
        val closingSuspension: FeedActOptionsSystemClosingSuspension?,
        @Embedded
        val newThread: FeedActOptionsSystemNewThread?,
        @Embedded
        val threadRenamed: FeedActOptionsSystemThreadRenamed?,
        @Embedded
        val threadClosed: FeedActOptionsSystemThreadClosed?
)
