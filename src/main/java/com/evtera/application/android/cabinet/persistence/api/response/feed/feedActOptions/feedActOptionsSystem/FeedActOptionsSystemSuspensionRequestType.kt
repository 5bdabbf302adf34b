package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.Serializable

@Serializable
enum class FeedActOptionsSystemSuspensionRequestType {
    CLOSING,
    DOCUMENT,
    FINANCE,
    ORIGINAL,
    STATEMENT,
}
