/*
 * Models an approval record read through kotlinx.serialization: status must be present, while
 * date, decoded by NullableHttpDateSerializer, and author default to null when the input omits
 * them.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsMessage

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
class FeedActOptionsMessageApproval (
    val status: FeedActOptionsSystemApprovalStatus,
    @Serializable(with = NullableHttpDateSerializer::class)
    val date: Date? = null,
    val author: FeedAuthor? = null
)
