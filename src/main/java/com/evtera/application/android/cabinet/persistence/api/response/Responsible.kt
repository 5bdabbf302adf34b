/*
 * Holds a contact record with organization and user ids, contact strings and an optional avatar,
 * readable from and writable to JSON. The wire keys org_id and user_id map to organizationId and
 * userId.
 */
package com.evtera.application.android.cabinet.persistence.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Responsible(
    @SerialName("org_id")
    val organizationId: String,
    @SerialName("user_id")
    val userId: String,
    val name: String,
    val type: String,
    val email: String,
    val phone: String,
    val outsourcer: String,
    val avatar: NewFile?
) {
    /**
     * Builds a record without a user id or avatar by setting userId to an empty string and avatar
     * to null. Decoding still goes through the primary constructor.
     */
    constructor(
        organizationId: String,
        name: String,
        type: String,
        email: String,
        phone: String,
        outsourcer: String
    ) : this(
        organizationId,
        "",
        name = name,
        type = type,
        email = email,
        phone = phone,
        outsourcer = outsourcer,
        avatar = null
    )
}
