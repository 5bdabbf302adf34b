/*
 * Describes a journal entry tied to an act and topic, with its period, approved flag and sum. It
 * also has optional approval, status and auto-agreement fields.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.ColumnInfo
import androidx.room.Embedded
import java.util.Date

/**
 * The last four fields are nullable, and Room reads approval as null when every approval_ column
 * is null. Bare ColumnInfo keeps actId and topicId under their field names.
 */
data class FeedActOptionsSystemJournal(
    @JvmField val id: String,
    @ColumnInfo
    @JvmField val actId: String,
    @ColumnInfo
    @JvmField val topicId: String,
    @JvmField val period: Date,
    @JvmField val approved: Boolean,
    @JvmField val sum: Double,
    @Embedded(prefix = "approval_")
    @JvmField val approval: FeedActOptionsSystemJournalApproval?,
    @JvmField val status: FeedActJournalStatus?,
    @JvmField val daysToAutoAgreed: Int?,
    @JvmField val autoAgreedCancelled: Boolean?,
)
