/*
 * Holds one organization member decoded with kotlinx.serialization, reading the JSON keys user_id
 * and service_id into id and serviceId; avatar is nullable.
 */
package com.evtera.application.android.cabinet.persistence.api.response.organization

import com.evtera.application.android.cabinet.persistence.api.enums.ChatSide
import com.evtera.application.android.cabinet.persistence.api.response.NewFile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OrganizationUser(

    @SerialName("user_id")
    val id: String,

    @SerialName("service_id")
    val serviceId: String,

    val name: String,
    val position: String,
    val side: ChatSide,
    val service: Boolean,

    val avatar: NewFile?,
) {

    companion object;
    /**
     * Builds an instance from an avatar alone. Every other field gets a fixed literal: id and
     * serviceId get the same value, side is OUTSOURCER and service is false.
     */
    constructor(
        avatar: NewFile?
    ) : this(
        id = "user-id",
        serviceId = "user-id",
        name = "Василий Пупкин",
        position = "position",
        side = ChatSide.OUTSOURCER,
        service = false,
        avatar = avatar
    )

}
