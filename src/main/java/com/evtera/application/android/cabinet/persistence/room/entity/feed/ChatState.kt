/*
 * Room entity holding one set of per-organization chat settings: the feed mode, a default topic id
 * and flags for clearing cache, opening the tutorial, refreshing topics and marking the selected
 * organization.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
data class ChatState(
    @ColumnInfo
    @JvmField val organizationId: String,
    @ColumnInfo
    @JvmField val feedMode: FeedMode,
    @ColumnInfo
    @JvmField val defaultTopicId: String,
    @ColumnInfo
    @JvmField val isNeedClearCache: Boolean,
    @ColumnInfo
    @JvmField val isNeedOpenTutorial: Boolean,
    @ColumnInfo
    @JvmField val isNeedRefreshScreenTopics: Boolean,
    @ColumnInfo
    @JvmField val isSelectedOrganizationId: Boolean
)
