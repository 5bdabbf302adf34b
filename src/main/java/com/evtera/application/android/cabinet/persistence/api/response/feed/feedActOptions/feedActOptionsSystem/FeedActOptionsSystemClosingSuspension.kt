/*
 * Holds one decoded closing-suspension entry of the feed: its status, author, date, reason, three
 * counts and a ClosingFilesIds value, all filled by kotlinx.serialization.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of the eight keys is missing; date is read
 * through HttpDateSerializer.
 */
@Serializable
class FeedActOptionsSystemClosingSuspension(
    val status: FeedActOptionsSystemSuspensionRequestStatus,
    val author: FeedAuthor,
    @Serializable(HttpDateSerializer::class)
    val date: Date,
    val reason: String,
    val docs: Int,
    val clients: Int,
    val contracts: Int,
    val ids: ClosingFilesIds
)
