package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsAssignment

import kotlinx.serialization.Serializable

@Serializable
enum class FeedActOptionsAssignmentSourceType {
    CABINET,
    ASSIGNMENT_REQUEST,
}
