package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

/**
 * A feed act as the list shows it: grouped with its neighbours or not, with a date above it or
 * not.
 */
data class MessageItem(
    val message: FeedAct,
    val isTopGroupMessage: Boolean,
    val isBottomGroupMessage: Boolean,
    val isShowDate: Boolean,
    val isStartChat: Boolean
)
