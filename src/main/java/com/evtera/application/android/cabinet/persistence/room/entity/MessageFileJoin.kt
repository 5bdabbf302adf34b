/*
 * Links a message to a file; the composite key stores each messageId and fileId pair only once.
 */
package com.evtera.application.android.cabinet.persistence.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["messageId", "fileId"])
class MessageFileJoin(
    @ColumnInfo
    @JvmField val messageId: Long,
    @ColumnInfo
    @JvmField val fileId: Long
)
