/*
 * Converts the feed messenger type enum from API to domain, and between domain and Room. Each
 * constant maps to the one with the same name. All `when` expressions are exhaustive with no else,
 * so a constant added to any of these enums must be mapped here before the code compiles.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedMessengerType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMessengerType as FeedMessengerRoomType
import com.evtera.application.cabinet.domain.model.core.feed.FeedMessengerType as CFeedMessengerType

/**
 * API to domain only; no mapping back to the API form exists here.
 */
internal fun FeedMessengerType.mapToDomain(): CFeedMessengerType = when (this) {
    FeedMessengerType.CABINET -> CFeedMessengerType.CABINET
    FeedMessengerType.TELEGRAM -> CFeedMessengerType.TELEGRAM
    FeedMessengerType.VK -> CFeedMessengerType.VK
    FeedMessengerType.VIBER -> CFeedMessengerType.VIBER
    FeedMessengerType.SKYPE -> CFeedMessengerType.SKYPE
    FeedMessengerType.FACEBOOK -> CFeedMessengerType.FACEBOOK
    FeedMessengerType.WHATSAPP -> CFeedMessengerType.WHATSAPP
}

/**
 * Used when writing to storage; e.g. domain TELEGRAM is stored as Room TELEGRAM.
 */
internal fun CFeedMessengerType.mapToRoom(): FeedMessengerRoomType = when (this) {
    CFeedMessengerType.CABINET -> FeedMessengerRoomType.CABINET
    CFeedMessengerType.TELEGRAM -> FeedMessengerRoomType.TELEGRAM
    CFeedMessengerType.VK -> FeedMessengerRoomType.VK
    CFeedMessengerType.VIBER -> FeedMessengerRoomType.VIBER
    CFeedMessengerType.SKYPE -> FeedMessengerRoomType.SKYPE
    CFeedMessengerType.FACEBOOK -> FeedMessengerRoomType.FACEBOOK
    CFeedMessengerType.WHATSAPP -> FeedMessengerRoomType.WHATSAPP
}

/**
 * Inverse of mapToRoom above, so a value written and read back comes out as the same domain
 * constant.
 */
internal fun FeedMessengerRoomType.mapToDomain(): CFeedMessengerType = when (this) {
    FeedMessengerRoomType.CABINET -> CFeedMessengerType.CABINET
    FeedMessengerRoomType.TELEGRAM -> CFeedMessengerType.TELEGRAM
    FeedMessengerRoomType.VK -> CFeedMessengerType.VK
    FeedMessengerRoomType.VIBER -> CFeedMessengerType.VIBER
    FeedMessengerRoomType.SKYPE -> CFeedMessengerType.SKYPE
    FeedMessengerRoomType.FACEBOOK -> CFeedMessengerType.FACEBOOK
    FeedMessengerRoomType.WHATSAPP -> CFeedMessengerType.WHATSAPP
}
