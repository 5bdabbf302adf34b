/*
 * Holds one chat participant decoded from JSON: contact fields, the ChatSide they belong to and an
 * optional avatar file.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import com.evtera.application.android.cabinet.persistence.api.enums.ChatSide
import com.evtera.application.android.cabinet.persistence.api.response.NewFile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing user_id key decodes as null.
 */
@Serializable
class Participant(
    val name: String,
    val position: String,
    val side: ChatSide,
    val email: String,
    val phone: String,
    val avatar: NewFile?,
    @SerialName("user_id") val userId: String? = null
)
