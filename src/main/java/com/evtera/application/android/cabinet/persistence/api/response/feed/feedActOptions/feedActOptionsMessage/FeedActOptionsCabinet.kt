/*
 * Serializable pair of an optional type and an optional approval, each null when its key is
 * missing.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsMessage

import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsCabinet (
    val type: FeedActOptionsMessageType? = null,
    val approval: FeedActOptionsMessageApproval? = null
)
