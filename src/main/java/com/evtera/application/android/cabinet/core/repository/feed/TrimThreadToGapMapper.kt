/*
 * Keeps a thread list from the last item whose act has a gap after it through to the end; a list
 * with no such gap passes through unchanged.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles

import io.reactivex.rxjava3.functions.Function

object TrimThreadToGapMapper : Function<List<FeedWithFiles>, List<FeedWithFiles>> {

    /**
     * For example, 6 items with a gap after index 3 keep indices 3 to 5, as a subList view of the
     * input.
     */
    override fun apply(thread: List<FeedWithFiles>) = thread
        .indexOfLast { threadItem -> threadItem.feedAct.hasGapAfter }
        .takeIf { it != -1 }
        ?.let { lastGap -> thread.subList(lastGap, thread.size) }
        ?: thread
}
