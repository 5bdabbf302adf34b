/*
 * Two assignment sources: CABINET or ASSIGNMENT_REQUEST, as enum constants.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions

enum class FeedActOptionsAssignmentSourceType {
    CABINET,
    ASSIGNMENT_REQUEST,
}
