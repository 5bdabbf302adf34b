/*
 * Lists eight journal statuses as they appear on feed acts.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions

enum class FeedActJournalStatus {
    PUBLISHED,
    UNPUBLISHED,
    AGREED,
    AUTOAGREED,
    REWORK,
    FORMED,
    APPROVING,
    APPROVED
}
