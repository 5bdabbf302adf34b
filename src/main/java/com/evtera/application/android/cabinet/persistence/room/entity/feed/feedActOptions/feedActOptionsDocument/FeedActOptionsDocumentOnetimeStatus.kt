/*
 * Three states of a one-time document: PROJECT, SCHEMA and APPROVED.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

enum class FeedActOptionsDocumentOnetimeStatus {
    PROJECT,
    SCHEMA,
    APPROVED,
}
