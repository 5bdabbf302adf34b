/*
 * Five assignment states, the same as CalendarTaskAssignmentStatus's first five, in order.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

enum class AssignmentStatus {
    TEMPLATE,
    APPROVING,
    WORK,
    CANCELED,
    DONE,
}
