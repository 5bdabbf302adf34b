package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Room table for per-organization chat flags; every property maps to its own column.
 */
@Entity
data class ChatState(
    @ColumnInfo
    val organizationId: String,
    @ColumnInfo
    val feedMode: FeedMode,
    @ColumnInfo
    val defaultTopicId: String,
    @ColumnInfo
    val isNeedClearCache: Boolean,
    @ColumnInfo
    val isNeedOpenTutorial: Boolean,
    @ColumnInfo
    val isNeedRefreshScreenTopics: Boolean,
    @ColumnInfo
    val isSelectedOrganizationId: Boolean
)
