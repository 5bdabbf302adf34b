/*
 * Holds a system feed act payload that kotlinx.serialization decodes into a FeedMessengerType and
 * the FeedAuthor agent it comes with.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedMessengerType
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so a payload missing either key fails to decode.
 */
@Serializable
class FeedActOptionsSystemMessenger(
    val type: FeedMessengerType,
    val agent: FeedAuthor
)
