/*
 * Lists eighteen kinds of system act, covering apps, messengers, assignments, suspensions,
 * statement and closing files, journals and thread events.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

enum class FeedActOptionsSystemType {
    APP,
    MESSENGER,
    APPROVAL,
    ASSIGNMENT,
    ASSIGNMENT_REQUEST,
    SUSPENSION_REQUEST,
    NO_CASH_FLOW,
    NEW_AGENT,
    STATEMENT_FILES,
    CLOSING_FILES,
    JOURNAL,
    JOURNAL_COMMENT,
    STATEMENT_NO_CASH_PERIOD,
    RECOGNITION,
    CLOSING_SUSPENSION,
    NEW_THREAD,
    THREAD_RENAMED,
    THREAD_CLOSED
}
