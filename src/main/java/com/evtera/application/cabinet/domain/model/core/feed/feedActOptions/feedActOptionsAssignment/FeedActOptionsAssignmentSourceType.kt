/*
 * Lists where an assignment came from: a request or the cabinet.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment

enum class FeedActOptionsAssignmentSourceType {
    ASSIGNMENT_REQUEST,
    CABINET
}
