/*
 * Journal part of a feed document, stored inline in the parent row. The identifier, period,
 * approval flag and sum are required, while the approval and status are optional and reuse types
 * from the system-message package. The approval's columns carry approval_ after the parent's
 * prefix, for example journal_approval_ when embedded in FeedActOptionsDocument.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActJournalStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournalApproval

import java.util.Date

data class FeedActOptionsDocumentJournal(
        @JvmField val id: String,
        @JvmField val period: Date,
        @JvmField val approved: Boolean,
        @JvmField val sum: Double,
        @Embedded(prefix = "approval_")
        @JvmField val approval: FeedActOptionsSystemJournalApproval?,
        @JvmField val status: FeedActJournalStatus?
)
