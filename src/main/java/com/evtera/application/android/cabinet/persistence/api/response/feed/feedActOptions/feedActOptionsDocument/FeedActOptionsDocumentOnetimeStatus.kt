package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument

import kotlinx.serialization.Serializable

@Serializable
enum class FeedActOptionsDocumentOnetimeStatus {
    PROJECT,
    SCHEMA,
    APPROVED,
}
