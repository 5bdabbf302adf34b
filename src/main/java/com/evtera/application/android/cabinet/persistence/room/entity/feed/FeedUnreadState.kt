package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo

import java.util.Date

/**
 * Explicit column names keep stored columns fixed if these properties are renamed.
 */
data class FeedUnreadState(
    @ColumnInfo(name = "firstUnreadId")
    val firstUnreadId: String?,
    @ColumnInfo(name = "firstUnreadTimestamp")
    val firstUnreadTimestamp: Long,
    @ColumnInfo(name = "firstUnreadDate")
    val firstUnreadDate: Date?,
    val count: Int,
    val mentioned: Int
)
