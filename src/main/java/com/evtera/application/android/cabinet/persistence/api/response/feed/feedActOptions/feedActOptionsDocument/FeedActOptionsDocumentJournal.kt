/*
 * Holds one journal record decoded by kotlinx.serialization: id, period date, approval flag, sum,
 * and optional approval and status objects.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument

import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActJournalStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournalApproval
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * The period goes through HttpDateSerializer, and approval and status default to null, so payloads
 * that omit them still decode.
 */
@Serializable
class FeedActOptionsDocumentJournal (
    val id: String,
    @Serializable(with = HttpDateSerializer::class) val period: Date,
    val approved: Boolean,
    val sum: Double,
    val approval: FeedActOptionsSystemJournalApproval? = null,
    val status: FeedActJournalStatus? = null,
)
