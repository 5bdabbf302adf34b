package com.evtera.application.android.cabinet.persistence.api.response.calendar

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * topic has no default, so a missing or incomplete topic object fails decoding.
 */
@Serializable
data class FeedActBase(
    // The default applies only when constructing in code; deserialization still requires the field.
    @Required val id: String = "1234",
    val topic: FeedActBaseTopic
)
