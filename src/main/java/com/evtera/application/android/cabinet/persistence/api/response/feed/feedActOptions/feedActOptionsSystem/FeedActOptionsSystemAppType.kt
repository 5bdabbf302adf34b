package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.Serializable

@Serializable
enum class FeedActOptionsSystemAppType {
    SUBSCRIPTION,
    CONSULTATION,
    E_AUDIT,
    PROMO,
    WORK,
}
