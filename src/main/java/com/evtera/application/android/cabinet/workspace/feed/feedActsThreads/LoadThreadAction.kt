/*
 * Starts loading a feed thread for an act and thread id. It launches FeedActsThreadLayoutBlock in
 * the given scope with both thread ids, the model, the send callback and the context.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import android.content.Context

import com.evtera.application.android.cabinet.workspace.feed.acts.views.NewMessageData
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private class LoadThreadAction(
    private val scope: CoroutineScope,
    private val id: FeedThreadId,
    private val model: FeedActsThreadViewModel,
    private val function: (NewMessageData, FeedActType) -> Unit,
    private val context: Context
) : (FeedActId, FeedThreadId) -> Unit {
    override fun invoke(actId: FeedActId, threadId: FeedThreadId) {
        // launch returns at once, and the block runs on Dispatchers.IO, off the main thread.
        scope.launch(Dispatchers.IO, block = FeedActsThreadLayoutBlock(threadId, id, model, actId, function, context))
    }
}
