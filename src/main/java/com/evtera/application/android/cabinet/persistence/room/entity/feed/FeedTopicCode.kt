/*
 * Nine topic codes; the feed_topic DAO stores each by name, so renaming one breaks stored rows.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

enum class FeedTopicCode {
    CONCLUSION_OF_CONTRACT,
    FINANCE,
    REPORTING,
    PRIMARY_DOCUMENTS,
    JOURNALS,
    DOCUMENTS_1CBO,
    SINGLE,
    GENERAL,
    CUSTOM,
}
