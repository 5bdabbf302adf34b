/*
 * Snapshot of feed chat settings: organization, feed mode, default topic, and flags for pending
 * cache, tutorial and refresh work.
 */
package com.evtera.application.cabinet.domain.model.core.feed

data class ChatState(
    val organizationId: String,
    val feedMode: FeedMode,
    val defaultTopicId: String,
    val isNeedClearCache: Boolean,
    val isNeedOpenTutorial: Boolean,
    val isNeedRefreshScreenTopics: Boolean,
    val isSelectedOrganizationId: Boolean,
)
