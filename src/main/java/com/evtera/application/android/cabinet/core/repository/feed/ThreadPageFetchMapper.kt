/*
 * Receives a thread page read from the DAO and decides whether that page is enough or whether the
 * API must be asked. If an API fetch is needed, the fetched acts are stored with
 * InsertFetchedFeedActsMapper and the page is re-read from the DAO with ReloadThreadFromDaoMapper;
 * otherwise the DAO page is passed through.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class ThreadPageFetchMapper(
    private val count: Int,
    private val repository: AndroidFeedActThreadRepository,
    private val threadId: FeedThreadId,
    private val feedActLoadParams: FeedActLoadParams,
    private val feedFilterParams: FeedFilterParams,
    private val organizationId: OrganizationId,
    private val isInitial: Boolean,
) : Function<List<FeedAct>, SingleSource<List<FeedAct>>> {
    override fun apply(t: List<FeedAct>): SingleSource<List<FeedAct>> {
        // On an initial load, only acts whose thread is null take part in the checks below. The
        // unfiltered t is still what gets returned.
        val result = if (isInitial) {
            t.filter { featAct -> featAct.thread == null }
        } else t

        // Проверяем, является ли крайнее сообщение отфильтрованного списка локальным.
        val shouldSkipCheck = if (result.isNotEmpty()) {
            // The After case is true if either end of the list is local. Every other direction
            // looks only at the last element.
            when (feedActLoadParams) {
                // Для загрузки "после" проверяем первое сообщение, а если оно не локальное, то последнее
                is FeedActLoadParams.After -> result.first().isLocal || result.last().isLocal
                // Для всех остальных направлений, проверяем последнее
                else -> result.last().isLocal
            }
        } else {
            false // Если список пуст, проверка не пропускается.
        }

        // The order of checks matters. StartById with a non-empty filtered list returns the DAO
        // page even when it is short. The size check uses t.size, not result.size. For example,
        // with count 20, a DAO page of 15 acts whose last act is not local triggers a fetch, while
        // the same page ending in a local act does not.
        val sync =
            if (feedActLoadParams is FeedActLoadParams.StartById && result.isNotEmpty()) {
                Single.just(t)
            } else if (t.size < count && !shouldSkipCheck) {
                // The API is asked for count acts, using the same direction and filter parameters.
                repository.getThreadFromApi(
                    organizationId,
                    threadId,
                    feedActLoadParams,
                    feedFilterParams,
                    count,
                )
                    .map(
                        InsertFetchedFeedActsMapper(
                            repository,
                            organizationId,
                            threadId,
                            feedActLoadParams,
                        ),
                    )
                    .flatMap(
                        ReloadThreadFromDaoMapper(
                            repository,
                            organizationId,
                            threadId,
                            feedActLoadParams,
                            count,
                        ),
                    )
            } else {
                // A full page, or one whose edge act is local, needs no API call.
                Single.just(t)
            }
        return sync
    }
}
