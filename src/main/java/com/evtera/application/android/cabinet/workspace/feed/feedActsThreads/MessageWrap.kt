/*
 * Pairs a FeedAct message with a flag saying whether it starts the chat.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct

data class MessageWrap(
    val message: FeedAct,
    val isStartChat: Boolean
)
