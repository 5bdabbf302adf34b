/*
 * Serializable message record whose fields are all optional and default to null. It links a
 * messenger type, an edit time, a recipient and a nested cabinet block.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsMessage

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedMessengerType
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsMessage (
    val type: FeedMessengerType? = null,
    @Serializable(with = HttpDateSerializer::class)
    val edited: Date? = null,
    val to: FeedAuthor? = null,
    val cabinet: FeedActOptionsCabinet? = null,
)
