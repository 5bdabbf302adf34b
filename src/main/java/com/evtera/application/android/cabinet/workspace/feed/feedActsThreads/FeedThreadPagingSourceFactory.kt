/*
 * Builds a FeedThreadPagingDataSource that takes its repositories, organization id and thread id
 * from the view model, and its start key and filter params from this factory's fields. It passes
 * in SetLoadingFromChatStart as the load callback and ResolvePagingKey as the invalidate-id
 * provider, both bound to the same model and resultKey.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

internal class FeedThreadPagingSourceFactory(
    private val model: FeedActsThreadViewModel,
    private val resultKey: FeedActId?,
    private val argument: DataSourceArgument
) : ()->FeedThreadPagingDataSource {
    override fun invoke(): FeedThreadPagingDataSource {
        // A new source is built on every call, so no paging state carries over from an earlier
        // source.
        return FeedThreadPagingDataSource(
            feedActThreadRepository = model.feedActThreadRepository,
            organizationUserRepository = model.organizationUserRepository,
            feedAgentRepository = model.feedAgentRepository,
            organizationId = model.organizationId,
            feedThreadId = model.feedThreadId,
            startId = resultKey,
            filterParams = argument.filterParams,
            updateChatIsLoaded = SetLoadingFromChatStart(model),
            invalidateIdProvider = ResolvePagingKey(
                model = model,
                resultKey = resultKey
            )
        )
    }
}
