package com.evtera.application.android.cabinet.persistence.api.response.feed.feedState

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedThread
import kotlinx.serialization.Serializable

/**
 * Only topic must be present when decoding; every other field may be absent and decodes as null.
 */
@Serializable
data class FeedState(
    val type: FeedStateType? = null,
    val topic: FeedStateTopic,
    val last: FeedStateLast? = null,
    val client: FeedUnreadState? = null,
    val outsourcer: FeedUnreadState? = null,
    val threads: List<FeedThread>? = null
)
