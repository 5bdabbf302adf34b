package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsMessage

import kotlinx.serialization.Serializable

@Serializable
enum class FeedActOptionsMessageType {
    NONE,
    APPROVAL,
}
