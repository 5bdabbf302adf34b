package com.evtera.application.android.cabinet.persistence.api.response.feed.feedState

import kotlinx.serialization.Serializable

@Serializable
enum class FeedStateType {
    CLIENT,
    OUTSOURCER,
    LAST,
}
