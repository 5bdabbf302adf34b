/*
 * Holds a user read from and written to JSON, with the service_id key mapped to id and email and
 * phone allowed to be null.
 */
package com.evtera.application.android.cabinet.persistence.api.response

import com.evtera.application.android.cabinet.persistence.api.enums.UserType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A decoded user with no type field gets null here. Only the secondary constructor fills in
 * CLIENT.
 */
@Serializable
data class User(
    @SerialName("service_id")
    val id: String,
    val name: String,
    val email: String?,
    val phone: String?,
    val push: PushSettings,
    val type: UserType? = null,
) {
    // Users created locally are clients
    constructor(
        id: String,
        name: String,
        email: String?,
        phone: String?,
        push: PushSettings
    ) : this(id, name, email, phone, push, UserType.CLIENT)
}
