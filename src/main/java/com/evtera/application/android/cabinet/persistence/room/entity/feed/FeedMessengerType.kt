/*
 * Seven messenger sources for a feed: CABINET plus TELEGRAM through WHATSAPP.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

enum class FeedMessengerType {
    CABINET,
    TELEGRAM,
    VK,
    FACEBOOK,
    VIBER,
    SKYPE,
    WHATSAPP,
}
