/*
 * Room table whose only column is localId; inserting a message with localId 0 makes SQLite assign
 * the next id.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.chat

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Message(
    @PrimaryKey(autoGenerate = true) @ColumnInfo @JvmField val localId: Long
)
