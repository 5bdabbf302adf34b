package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide

/**
 * One row per userId; a second insert with the same userId conflicts with the existing row.
 */
@Entity
class Participant(
    @ColumnInfo
    @PrimaryKey
    @JvmField val userId: String,
    @JvmField val name: String,
    @JvmField val position: String,
    @JvmField val chatSide: ChatSide,
    @JvmField val email: String,
    @JvmField val phone: String,
    @JvmField val avatar: String?,
    @ColumnInfo
    @JvmField val organizationId: String
)
