package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument

import kotlinx.serialization.Serializable

@Serializable
enum class FeedActOptionsDocumentInvoiceStatus {
    NOT_PAID,
    PARTIALLY,
    PAID,
    CANCELLED,
}
