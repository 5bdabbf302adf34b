/*
 * Turns one fetched list of feed acts into a Paging page. It decides which ends may still have
 * data, marks the start of the chat, and arms invalidation in FeedPagingDataSource after every
 * successful page.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.feedActsThreads.MessageWrap
import androidx.paging.PagingSource
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import io.reactivex.rxjava3.functions.Function
import kotlinx.collections.immutable.ImmutableList

internal class LoadPageMapper(
        private val feedActLoadParams: FeedActLoadParams,
        private val loadSize: Int,
        private val key: FeedActPagingKey?,
        private val source: FeedPagingDataSource
) : Function<ImmutableList<FeedAct>, PagingSource.LoadResult<FeedActPagingKey, MessageWrap>> {
    override fun apply(items: ImmutableList<FeedAct>): PagingSource.LoadResult<FeedActPagingKey, MessageWrap> {
        // A short page, or an empty StartById page, means no more data; for example, loadSize 20
        // with 12 items. loadSize must be positive, or an empty list reaches items.first() and
        // throws.
        val isFirstKnown = feedActLoadParams is FeedActLoadParams.StartById && items.isEmpty() ||
                feedActLoadParams !is FeedActLoadParams.StartById && items.size < loadSize

        val isBefore = key == null || key.isBefore // load to up direction

        var prevKey = if (isFirstKnown) null else FeedActPagingKey(items.first().id, false)
        var nextKey = if (isFirstKnown) null else FeedActPagingKey(items.last().id, true)

        // For a null or isBefore key this restores prevKey, else nextKey, so a short page closes
        // only the other end.
        if (items.isNotEmpty()) {
            if (isBefore) {
                prevKey = FeedActPagingKey(items.first().id, false)
            } else {
                nextKey = FeedActPagingKey(items.last().id, true)
            }
        }

        // For example, After with 5 of 20 items counts as the start: updateChatIsLoaded runs,
        // prevKey is cleared and the first item is flagged.
        val isStart = feedActLoadParams is FeedActLoadParams.Start ||
                        feedActLoadParams is FeedActLoadParams.After && items.size < loadSize

        if (isStart) {
            source.updateChatIsLoaded()
            prevKey = null
        }

        // Sent on every successful page, which lets change signals invalidate the source from now
        // on.
        source.enableInvalidateState.onNext(true)

        val acts = items.mapIndexed { index, act -> MessageWrap(act, index == 0 && isStart) }
        return PagingSource.LoadResult.Page(
                data = acts,
                prevKey = prevKey,
                nextKey = nextKey
        )
    }
}
