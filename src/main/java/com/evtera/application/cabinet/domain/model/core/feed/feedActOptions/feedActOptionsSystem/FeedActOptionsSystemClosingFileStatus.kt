/*
 * Lists five states of closing files, from awaiting to processing.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

enum class FeedActOptionsSystemClosingFileStatus {
    AWAIT,
    DECLINED,
    APPROVED,
    DONE,
    PROCESSING
}
