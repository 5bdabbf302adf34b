/*
 * Describes a feed thread decoded with kotlinx.serialization, with its flags, author, counts and
 * optional FeedUnreadState and last-entry states.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import com.evtera.application.android.cabinet.persistence.api.response.feed.feedState.FeedUnreadState
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only unread, outsourcer and last default to null when absent; actId accepts null but has no
 * default, so default Json settings still require its key.
 */
@Serializable
class FeedThread(

    val id: String,
    val name: String,
    val archived: Boolean,
    val closed: Boolean,

    @Serializable(with = HttpDateSerializer::class)
    val date: Date,

    @SerialName("act_id")
    val actId: String?,

    @SerialName("topic_id")
    val topicId: String,

    val author: FeedAuthor,

    @SerialName("days_to_archive")
    val daysToArchive: Int,

    val messages: Int,

    val unread: FeedUnreadState? = null,

    val outsourcer: FeedUnreadState? = null,

    val last: FeedThreadStateLast? = null,


)
