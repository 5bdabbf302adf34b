/*
 * Calendar task assignment states by constant name; the REQUEST_ values form their own created,
 * declined and approved set.
 */
package com.evtera.application.android.cabinet.persistence.api.response.calendar

import kotlinx.serialization.Serializable

@Serializable
enum class CalendarTaskAssignmentStatus {
    TEMPLATE,
    APPROVING,
    WORK,
    CANCELED,
    DONE,
    APPROVED,
    DECLINED,
    REQUEST_CREATED,
    REQUEST_DECLINED,
    REQUEST_APPROVED,
}
