/*
 * Holds one read-only journal record tied to a feed act and topic, with its period, approval flag
 * and sum.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActJournalStatus
import com.evtera.application.cabinet.domain.model.core.journal.JournalId

import java.util.Date

/**
 * Only approval, status, daysToAutoAgreed and autoAgreedCancelled are nullable; every other
 * property must be supplied.
 */
data class FeedActOptionsSystemJournal(
    val id: JournalId,
    val actId: FeedActId,
    val topicId: FeedTopicId,
    val period: Date,
    val approved: Boolean,
    val sum: Double,
    val approval: FeedActOptionsSystemJournalApproval?,
    val status: FeedActJournalStatus?,
    val daysToAutoAgreed: Int?,
    val autoAgreedCancelled: Boolean?
)
