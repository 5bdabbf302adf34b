/*
 * Links a feed to a file; the composite key stores each feedId and fileId pair only once.
 */
package com.evtera.application.android.cabinet.persistence.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["feedId", "fileId"])
data class FeedFileJoin(
    @ColumnInfo
    @JvmField val feedId: String,
    @ColumnInfo
    @JvmField val fileId: Long
)
