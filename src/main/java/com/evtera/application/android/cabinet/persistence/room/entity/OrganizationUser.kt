package com.evtera.application.android.cabinet.persistence.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide

/**
 * Keyed by id alone; equality is by reference because this is not a data class.
 */
@Entity
class OrganizationUser (
    @PrimaryKey
    val id: String,
    val serviceId: String,
    val name: String,
    val position: String,
    val side: ChatSide,
    val service: Boolean,
    val avatar: String?,
    val avatarPreview: String?,
    val edit: Boolean,
    val isMe: Boolean
)
