/*
 * Lists the outcomes of an assignment request: awaiting, declined or approved.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

enum class FeedAssignmentRequestStatus {
    AWAIT,
    DECLINED,
    APPROVED
}
