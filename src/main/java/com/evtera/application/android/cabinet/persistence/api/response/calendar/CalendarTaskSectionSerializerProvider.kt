package com.evtera.application.android.cabinet.persistence.api.response.calendar

// Supplies the generated serializer of CalendarTaskSection.
class CalendarTaskSectionSerializerProvider : Function0<Any> {
    /**
     * Typed as Any, so a caller must cast the result before using it as a serializer.
     */
    override fun invoke(): Any {
        return CalendarTaskSection.serializer()
    }
}
