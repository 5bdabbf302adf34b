/*
 * Holds a named journal report with its date.
 */
package com.evtera.application.android.cabinet.persistence.api.response.journal

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Both fields are required, and date is read and written through HttpDateSerializer.
 */
@Serializable
class JournalReports(
    val name: String,

    @Serializable(with = HttpDateSerializer::class) val date: Date
)
