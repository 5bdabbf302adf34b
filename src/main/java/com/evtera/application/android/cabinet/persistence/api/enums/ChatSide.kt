/*
 * Chat sides whose JSON names are lowercase, set by SerialName rather than the constant names.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ChatSide {
    @SerialName("client")
    CLIENT,
    @SerialName("outsourcer")
    OUTSOURCER,
}
