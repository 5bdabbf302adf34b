/*
 * Decides, when an act is opened, whether to show it in the current thread or go to another one.
 * If no thread is requested, or the requested one is the current thread, the view model loads
 * around the act and highlights it. Otherwise the requested thread is fetched on the IO scheduler,
 * and back on the main dispatcher the screen either navigates to it or shows a short toast saying
 * it is unavailable.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import android.content.Context
import android.widget.Toast
import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.cabinet1c.R

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext

suspend fun loadActThreadOnOpen(
    openThreadId: FeedThreadId?,
    threadId: FeedThreadId?,
    model: FeedActsThreadViewModel,
    id: FeedActId,
    navigateToThread: (FeedThreadId, FeedActId) -> Unit,
    context: Context
) {
    // The act belongs to the current thread: load around it and highlight it
    if (openThreadId == threadId || openThreadId == null) {
        model.loadWithStartId(id)
        // Marks the requested act so the list can show it as highlighted once it is loaded.
        model.highlightFeedId.value = id
        return
    }

    // Suspends until the Rx source emits; a null thread sends control to the toast branch.
    model.getFeedThreadInteractor.feedThreadRepository
        .getByIdThread(model.organizationId, openThreadId)
        .subscribeOn(Schedulers.io())
        .await()
        .also { thread ->
            if (thread != null) {
                // Navigation and toasts touch the UI, so both switch to the main dispatcher.
                withContext(Dispatchers.Main) {
                    openFeedThread(navigateToThread, thread, id)
                }
            } else {
                withContext(Dispatchers.Main) {
                    showThreadUnavailable(context)
                }
            }
        }
}

/** Opens the thread that holds the act. */
private fun openFeedThread(navigateToThread: (FeedThreadId, FeedActId) -> Unit, thread: FeedThread, actId: FeedActId) =
    navigateToThread(thread.id, actId)

private fun showThreadUnavailable(context: Context) =
    Toast.makeText(context, R.string.feed_acts_topic_not_available, Toast.LENGTH_SHORT).show()
