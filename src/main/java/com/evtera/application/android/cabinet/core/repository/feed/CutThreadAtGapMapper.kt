/*
 * Cuts a thread list just after the first item whose act has a gap before it, keeping that item; a
 * list with no such gap passes through unchanged.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles

import io.reactivex.rxjava3.functions.Function

object CutThreadAtGapMapper : Function<List<FeedWithFiles>, List<FeedWithFiles>> {

    /**
     * For example, 5 items with a gap before index 2 keep indices 0 to 2, and the result is a
     * subList view of the input.
     */
    override fun apply(thread: List<FeedWithFiles>) = thread
        .indexOfFirst { threadItem -> threadItem.feedAct.hasGapBefore }
        .takeIf { it != -1 }
        ?.let { indexOfGap -> thread.subList(0, indexOfGap + 1) }
        ?: thread
}
