/*
 * Lists five suspension request types, from statement to finance.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

enum class FeedActOptionsSystemSuspensionRequestType {
    STATEMENT,
    DOCUMENT,
    CLOSING,
    ORIGINAL,
    FINANCE
}
