package com.evtera.application.android.cabinet.persistence.api.response.feed

import kotlinx.serialization.Serializable

@Serializable
enum class FeedMessengerType {
    CABINET,
    TELEGRAM,
    VK,
    FACEBOOK,
    VIBER,
    SKYPE,
    WHATSAPP,
}
