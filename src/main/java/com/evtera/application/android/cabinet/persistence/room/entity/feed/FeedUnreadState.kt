package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo

import java.util.Date

/**
 * Explicit column names keep stored columns fixed if these properties are renamed.
 */
data class FeedUnreadState(
    @ColumnInfo(name = "firstUnreadId")
    @JvmField val firstUnreadId: String?,
    @ColumnInfo(name = "firstUnreadTimestamp")
    @JvmField val firstUnreadTimestamp: Long,
    @ColumnInfo(name = "firstUnreadDate")
    @JvmField val firstUnreadDate: Date?,
    @JvmField val count: Int,
    @JvmField val mentioned: Int
)
