/*
 * Describes a system approval entry decoded from feed JSON by kotlinx.serialization. The JSON key
 * topic_id fills topicId, and a payload missing any key fails to decode.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsSystemApproval(
    val author: FeedAuthor,
    val approved: Boolean,
    val text : String,
    val id : String,
    @SerialName("topic_id")
    val topicId: String,
)
