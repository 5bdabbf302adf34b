/*
 * Eighteen system feed event types in alphabetical order from APP to THREAD_RENAMED; inserting one
 * in place shifts the ordinals of every constant after it.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

enum class FeedActOptionsSystemType {
    APP,
    APPROVAL,
    ASSIGNMENT,
    ASSIGNMENT_REQUEST,
    CLOSING_FILES,
    CLOSING_SUSPENSION,
    JOURNAL,
    JOURNAL_COMMENT,
    MESSENGER,
    NEW_AGENT,
    NEW_THREAD,
    NO_CASH_FLOW,
    RECOGNITION,
    STATEMENT_FILES,
    STATEMENT_NO_CASH_PERIOD,
    SUSPENSION_REQUEST,
    THREAD_CLOSED,
    THREAD_RENAMED,
}
