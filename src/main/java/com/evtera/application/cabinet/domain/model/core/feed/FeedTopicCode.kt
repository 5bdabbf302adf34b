/*
 * Lists nine topic codes, UNKNOWN among them.
 */
package com.evtera.application.cabinet.domain.model.core.feed

enum class FeedTopicCode {
    GENERAL,
    TASK,
    COMMENTS,
    UNKNOWN,
    MESSENGER,
    SYSTEM,
    DOCUMENTS,
    JOURNALS,
    SINGLE
}
