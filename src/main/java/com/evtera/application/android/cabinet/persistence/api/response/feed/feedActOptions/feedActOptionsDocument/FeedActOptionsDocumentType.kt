package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument

import kotlinx.serialization.Serializable

@Serializable
enum class FeedActOptionsDocumentType {
    CONTRACT,
    INVOICE,
    ONETIME,
    JOURNAL,
}
