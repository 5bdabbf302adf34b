package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.Serializable

@Serializable
enum class FeedActOptionsAssignmentInitiatorRole {
    CLIENT,
    OUTSOURCER,
    AUTO,
    SYSTEM,
}
