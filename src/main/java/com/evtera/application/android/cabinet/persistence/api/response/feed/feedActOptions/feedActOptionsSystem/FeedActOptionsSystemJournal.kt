/*
 * Maps one journal record of the feed, renaming its snake_case keys through SerialName and nesting
 * an optional approval and status.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first six fields are required, and the last four default to null: a record with only id,
 * act_id, topic_id, period, approved and sum decodes with four nulls. period goes through
 * HttpDateSerializer.
 */
@Serializable
class FeedActOptionsSystemJournal(
    val id: String,
    @SerialName("act_id") val actId: String,
    @SerialName("topic_id") val topicId: String,
    @Serializable(HttpDateSerializer::class)
    val period: Date,
    val approved: Boolean,
    val sum: Double,
    val approval: FeedActOptionsSystemJournalApproval? = null,
    val status: FeedActJournalStatus? = null,
    @SerialName("days_to_autoagreed") val daysToAutoAgreed: Int? = null,
    @SerialName("autoagreed_canceled") val autoAgreedCancelled: Boolean? = null,
)
