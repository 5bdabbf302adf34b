/*
 * Describes one journal entry by id, period, approved flag and Double sum, plus a nullable
 * approval record and a nullable status, both typed from sibling packages.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument

import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActJournalStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournalApproval
import com.evtera.application.cabinet.domain.model.core.journal.JournalId

import java.util.Date

/**
 * java.util.Date is mutable, so copy() shares the same period instance.
 */
data class FeedActOptionsDocumentJournal(

    val id: JournalId,
    val period: Date,
    val approved: Boolean,
    val sum: Double,
    val approval: FeedActOptionsSystemJournalApproval?,
    val status: FeedActJournalStatus?

)
