/*
 * Turns a click on an act's thread into a coroutine in the given scope, which calls
 * navigateToActThread with the captured view model, navigation callback and context.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import android.content.Context
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens the thread of an act in a coroutine. */
class ActThreadClickLambda(
    private val scope: CoroutineScope,
    private val viewModel: FeedActsViewModel,
    private val onOpenThread: (FeedActId, FeedThreadId) -> Unit,
    private val context: Context
) : (FeedActId, FeedThreadId) -> Unit {

    override fun invoke(actId: FeedActId, threadId: FeedThreadId) {
        // The work runs asynchronously, so invoke returns before navigation finishes, and
        // cancelling the scope drops a pending call.
        scope.launch {
            navigateToActThread(threadId, viewModel, onOpenThread, actId, context)
        }
    }
}
