/*
 * Lists a message's approval states: awaiting, approved, declined or done.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage

enum class FeedActOptionsMessageApprovalStatus {
    AWAIT,
    APPROVED,
    DECLINED,
    DONE
}
