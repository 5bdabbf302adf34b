/*
 * Three message cabinet types: NONE, APPROVAL and CURRENT_CABINET, as constants.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage

enum class FeedActOptionsMessageCabinetType {
    NONE,
    APPROVAL,
    CURRENT_CABINET,
}
