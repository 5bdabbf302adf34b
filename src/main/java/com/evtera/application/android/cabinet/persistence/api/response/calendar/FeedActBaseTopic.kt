package com.evtera.application.android.cabinet.persistence.api.response.calendar

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Nested as FeedActBase.topic, so a decoding failure here fails the whole FeedActBase.
 */
@Serializable
data class FeedActBaseTopic(
    // The defaults apply only when constructing in code; deserialization still requires both fields.
    @Required val id: String = "123",
    @Required val name: String = "qwe"
)
