/*
 * Holds one approval entry from a journal response: the author, the id read from the JSON key
 * user_id, and a date parsed by HttpDateSerializer.
 */
package com.evtera.application.android.cabinet.persistence.api.response.journal

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class JournalApproval(
    val author: String,
    @SerialName("user_id") val userId: String,
    @Serializable(with = HttpDateSerializer::class) val date: Date
)
