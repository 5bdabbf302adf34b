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
    val userId: String,
    val name: String,
    val position: String,
    val chatSide: ChatSide,
    val email: String,
    val phone: String,
    val avatar: String?,
    @ColumnInfo
    val organizationId: String
)
