/*
 * Four message approval states: AWAIT, APPROVED, DECLINED and DONE.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage

enum class FeedActOptionsMessageApprovalStatus {
    AWAIT,
    APPROVED,
    DECLINED,
    DONE,
}
