package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.Serializable

@Serializable
enum class FeedAuthorType {
    USER,
    AGENT,
    STRING,
}
