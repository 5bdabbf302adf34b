/*
 * Paging key with a nullable act anchor and a direction; forceCount defaults to 60.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

data class FeedActPagingKey(
    val id: FeedActId?,
    val isBefore: Boolean,
    val forceStart: Boolean = false,
    val forceCount: Int = 60,
)
