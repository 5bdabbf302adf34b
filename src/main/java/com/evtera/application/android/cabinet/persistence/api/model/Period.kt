/*
 * A start and an end date, both required and both read and written through HttpDateSerializer.
 */
package com.evtera.application.android.cabinet.persistence.api.model

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class Period(
    @Serializable(with = HttpDateSerializer::class)
    val start: Date,
    @Serializable(with = HttpDateSerializer::class)
    val end: Date
)
