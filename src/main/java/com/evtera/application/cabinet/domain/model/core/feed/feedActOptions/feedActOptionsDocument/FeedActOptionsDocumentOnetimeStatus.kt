/*
 * Lists three states of a one-time document: project, schema or approved.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument

enum class FeedActOptionsDocumentOnetimeStatus {
    PROJECT,
    SCHEMA,
    APPROVED
}
