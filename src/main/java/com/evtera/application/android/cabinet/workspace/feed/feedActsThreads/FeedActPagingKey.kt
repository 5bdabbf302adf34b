/*
 * Paging key: nullable act id, before flag, and overrides defaulting to false and 60.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

data class FeedActPagingKey(
    val id: FeedActId?,
    val isBefore: Boolean,
    val forceStart: Boolean = false,
    val forceCount: Int = 60
)
