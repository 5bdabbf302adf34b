/*
 * Records one channel of a reminder, with an optional value, whether it was sent, and when.
 */
package com.evtera.application.android.cabinet.persistence.api.response.calendar

import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * sentDate is read from the sent_date key through NullableHttpDateSerializer, so it can be null.
 */
@Serializable
data class CalendarTaskReminderChannel(
    val name: CalendarTaskChannel,
    val value: String? = null,
    val sent: Boolean,

    @SerialName("sent_date")
    @Serializable(with = NullableHttpDateSerializer::class)
    val sentDate: Date?,
)
