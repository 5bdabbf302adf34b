package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.ColumnInfo
import androidx.room.Embedded
import java.util.Date

/**
 * Room reads approval back as null when every one of its flattened columns is null; status and the
 * auto-agree fields may also be null.
 */
class FeedActOptionsSystemJournal(
    val id: String,
    @ColumnInfo
    val actId: String,
    @ColumnInfo
    val topicId: String,
    val period: Date,
    val approved: Boolean,
    val sum: Double,
    @Embedded
    val approval: FeedActOptionsSystemJournalApproval?,
    val status: FeedActJournalStatus?,
    val daysToAutoAgreed: Int?,
    val autoAgreedCancelled: Boolean?,
)
