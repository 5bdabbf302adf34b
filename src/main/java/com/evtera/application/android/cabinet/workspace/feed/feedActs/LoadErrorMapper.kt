/*
 * Logs the full stack trace under the FeedPagingDataSource tag and returns LoadResult.Error. The
 * Single still succeeds, so Paging shows an error state instead of the stream failing.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.feedActsThreads.MessageWrap
import android.util.Log
import androidx.paging.PagingSource
import io.reactivex.rxjava3.functions.Function

internal class LoadErrorMapper : Function<Throwable, PagingSource.LoadResult<FeedActPagingKey, MessageWrap>> {
    override fun apply(e: Throwable): PagingSource.LoadResult<FeedActPagingKey, MessageWrap> {
        Log.e("FeedPagingDataSource", "Error: ${e.stackTraceToString()}")
        return PagingSource.LoadResult.Error(e)
    }
}
