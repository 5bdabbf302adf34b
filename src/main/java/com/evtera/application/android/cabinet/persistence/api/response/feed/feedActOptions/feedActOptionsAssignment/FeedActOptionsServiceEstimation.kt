package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsAssignment

import kotlinx.serialization.Serializable

@Serializable
enum class FeedActOptionsServiceEstimation {
    ACCURATE,
    ROUGH,
    RANGE,
}
