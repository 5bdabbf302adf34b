/*
 * Email details of a feed entry, decoded by kotlinx.serialization; every field is required and has
 * no default.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsEmail(
    val subject: String,
    val agent: FeedAuthor,
    val from: String,
    val to: String
)
