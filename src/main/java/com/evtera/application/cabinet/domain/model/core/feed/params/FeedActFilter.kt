package com.evtera.application.cabinet.domain.model.core.feed.params

/**
 * Sent to the server lowercased, joined by commas.
 */
enum class FeedActFilter {
    ATTACHMENT,
    HIDE_SYSTEM,
    SYSTEM_STATEMENT_FILES,
    SYSTEM_CLOSING_FILES,
    DOCUMENT_JOURNAL,
    SYSTEM_JOURNAL_COMMENT,
    ASSIGNMENT,
    CABINET_APPROVAL,
    TELEGRAM,
    VK
}
