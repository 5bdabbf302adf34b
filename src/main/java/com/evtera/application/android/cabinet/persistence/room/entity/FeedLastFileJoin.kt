/*
 * Links a feed to a last file; the composite key stores each pair only once.
 */
package com.evtera.application.android.cabinet.persistence.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["feedId", "lastFileId"])
data class FeedLastFileJoin(
    @ColumnInfo
    @JvmField val feedId: String,
    @ColumnInfo
    @JvmField val lastFileId: Long
)
