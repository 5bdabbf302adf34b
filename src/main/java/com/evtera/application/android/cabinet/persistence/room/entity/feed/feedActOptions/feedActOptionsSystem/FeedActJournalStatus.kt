/*
 * Eight journal states, FORMED through PUBLISHED and UNPUBLISHED, in declaration order.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

enum class FeedActJournalStatus {
    FORMED,
    APPROVING,
    APPROVED,
    REWORK,
    AGREED,
    AUTOAGREED,
    PUBLISHED,
    UNPUBLISHED,
}
