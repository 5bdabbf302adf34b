package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsMessage

import kotlinx.serialization.Serializable

@Serializable
enum class FeedActOptionsSystemApprovalStatus {
    AWAIT,
    APPROVED,
    DECLINED,
    DONE,
}
