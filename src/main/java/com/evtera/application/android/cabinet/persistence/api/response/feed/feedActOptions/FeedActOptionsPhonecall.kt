/*
 * Call details of a feed entry: the caller and callee contacts, a missed flag and the call
 * duration.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions

import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsPhonecall(
    val from: FeedActOptionsPhonecallContact,
    val to: FeedActOptionsPhonecallContact,
    val missed: Boolean,
    val duration: Int
)
