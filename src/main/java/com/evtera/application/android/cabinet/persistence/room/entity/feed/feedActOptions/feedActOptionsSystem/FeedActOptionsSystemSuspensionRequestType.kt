/*
 * Five suspension request types: CLOSING, DOCUMENT, FINANCE, ORIGINAL and STATEMENT.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

enum class FeedActOptionsSystemSuspensionRequestType {
    CLOSING,
    DOCUMENT,
    FINANCE,
    ORIGINAL,
    STATEMENT,
}
