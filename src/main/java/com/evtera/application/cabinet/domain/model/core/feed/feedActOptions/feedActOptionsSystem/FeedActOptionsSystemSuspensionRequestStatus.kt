/*
 * Lists the two suspension request states: started or ended.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

enum class FeedActOptionsSystemSuspensionRequestStatus {
    STARTED,
    ENDED
}
