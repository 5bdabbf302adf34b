/*
 * Describes one communication entry in a journal response, with its date decoded through
 * HttpDateSerializer.
 */
package com.evtera.application.android.cabinet.persistence.api.response.journal

import com.evtera.application.android.cabinet.persistence.api.enums.JournalCommunicationMessenger
import com.evtera.application.android.cabinet.persistence.api.enums.JournalCommunicationType
import com.evtera.application.android.cabinet.persistence.api.enums.JournalCommunicationWay
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * This is a plain class, so instances compare by identity. duration accepts null, and messenger
 * and way fall back to null when the JSON omits them.
 */
@Serializable
class JournalCommunication(
    @Serializable(with = HttpDateSerializer::class) val date: Date,
    val type: JournalCommunicationType,
    val duration: Int?,
    val participants: String,
    val amount: Int,
    val messenger: JournalCommunicationMessenger? = null,
    val way: JournalCommunicationWay? = null
)
