/*
 * Implements a no-argument function that returns CalendarTaskAssignmentStatus.serializer(), so it
 * can stand wherever a serializer factory is expected.
 */
package com.evtera.application.android.cabinet.persistence.api.response.calendar

import kotlinx.serialization.KSerializer

class CalendarTaskAssignmentStatusSerializerProvider : Function0<KSerializer<CalendarTaskAssignmentStatus>> {
    override fun invoke(): KSerializer<CalendarTaskAssignmentStatus> {
        return CalendarTaskAssignmentStatus.serializer()
    }
}
