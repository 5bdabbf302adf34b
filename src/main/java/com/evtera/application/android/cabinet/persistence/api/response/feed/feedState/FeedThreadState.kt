package com.evtera.application.android.cabinet.persistence.api.response.feed.feedState

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedThreadStateLast
import kotlinx.serialization.Serializable

/**
 * The unread states of one thread; thread is the thread's id.
 */
@Serializable
data class FeedThreadState(
    val type: FeedStateType? = null,
    val topic: FeedStateTopic,
    val thread: String,
    val client: FeedUnreadState? = null,
    val outsourcer: FeedUnreadState? = null,
    val last: FeedThreadStateLast? = null
)
