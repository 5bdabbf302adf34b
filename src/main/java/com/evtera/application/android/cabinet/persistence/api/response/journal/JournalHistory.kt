/*
 * Holds one journal history entry: its period, organization, id and status.
 */
package com.evtera.application.android.cabinet.persistence.api.response.journal

import com.evtera.application.android.cabinet.persistence.api.enums.JournalStatus
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Only org_id differs from its property name; period is read and written through
 * HttpDateSerializer, and with no defaults every field must be present.
 */
@Serializable
data class JournalHistory(
    @Serializable(with = HttpDateSerializer::class) val period: Date,

    @SerialName("org_id")
    val organizationId: String,

    val id: String,

    val status: JournalStatus
)
