/*
 * Room entity for an organization user, with one row per user keyed by id, a chat side, optional
 * avatar links and flags for service, edit and the current user.
 */
package com.evtera.application.android.cabinet.persistence.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide

/**
 * As a plain class it compares by identity, not by its fields.
 */
@Entity
class OrganizationUser (
    @PrimaryKey
    @JvmField val id: String,
    @JvmField val serviceId: String,
    @JvmField val name: String,
    @JvmField val position: String,
    @JvmField val side: ChatSide,
    @JvmField val service: Boolean,
    @JvmField val avatar: String?,
    @JvmField val avatarPreview: String?,
    @JvmField val edit: Boolean,
    @JvmField val isMe: Boolean
)
