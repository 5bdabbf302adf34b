/*
 * Pages the acts of one feed thread for Paging 3 through RxJava. loadSingle turns the paging key
 * into a repository load mode, fetches a page on the io scheduler and derives the previous and
 * next keys from the page's first and last act ids. A page that starts from the beginning, or a
 * short After page, marks its first item and fires updateChatIsLoaded. Once a page has been
 * mapped, the subscription built in init may invalidate the source when users, agents or the
 * thread change, at most once per 100 ms, and then disposes itself.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import android.util.Log
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.library.commons.rx.toSignal
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class FeedThreadPagingDataSource(
    private val feedActThreadRepository: FeedActThreadRepository,
    organizationUserRepository: OrganizationUserRepository,
    feedAgentRepository: FeedAgentRepository,
    private val organizationId: OrganizationId,
    private val feedThreadId: FeedThreadId,
    private val startId: FeedActId?,
    private val filterParams: FeedFilterParams?,
    private val updateChatIsLoaded: () -> Unit,
    private val invalidateIdProvider: () -> FeedActPagingKey?
) : RxPagingSource<FeedActPagingKey, MessageWrap>() {

    /**
     * Starts false, so changes that arrive before any page has loaded never invalidate;
     * combineLatest also waits for this subject to emit.
     */
    private val enableInvalidateState = BehaviorSubject.createDefault(false)

    private val compositeDisposable = CompositeDisposable()

    override val jumpingSupported: Boolean
        get() = true

    init {
        // skip(1) drops the current state so only later changes trigger invalidation
        compositeDisposable.add(
            Observables.combineLatest(
                Observable.merge(
                    organizationUserRepository.changes().distinctUntilChanged().toObservable().toSignal().skip(1),
                    feedAgentRepository.changes(organizationId).distinctUntilChanged().toObservable().toSignal().skip(1),
                    feedActThreadRepository
                        .getChangedThreadFlowable(organizationId, feedThreadId)
                        .filter {
                            // Thread changes are ignored whenever active filters are set; a null
                            // filterParams counts as no filters.
                            filterParams?.hasFilters != true
                        }
                ),
                enableInvalidateState
            ).throttleLast(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe { (_, enable) ->
                if (enable && !this@FeedThreadPagingDataSource.invalid) {
                    // Together with the invalid check above and the dispose below, this makes
                    // invalidation happen at most once per instance.
                    this@FeedThreadPagingDataSource.invalidate()
                    this@FeedThreadPagingDataSource.compositeDisposable.dispose()
                }
            }
        )
        // Also tears down the change subscription when Paging invalidates the source itself.
        registerInvalidatedCallback { compositeDisposable.dispose() }
    }

    override fun getRefreshKey(state: PagingState<FeedActPagingKey, MessageWrap>): FeedActPagingKey? {
        // Ignores the paging state; the refresh position comes only from the caller's provider.
        return invalidateIdProvider.invoke()
    }

    override fun loadSingle(params: LoadParams<FeedActPagingKey>): Single<LoadResult<FeedActPagingKey, MessageWrap>> {
        val key = params.key
        // A forced-start key carries its own count; every other load uses the size Paging
        // requests.
        val forceCount = if (key?.forceStart == true) key.forceCount else params.loadSize

        // A null key opens at startId or at the start. A forced key reopens at its id, or at the
        // start with Start(true). Any other key must carry an id, and Before or After loads
        // relative to it.
        val feedActLoadParams = if (key == null) {
            if (startId == null) {
                FeedActLoadParams.Start(false)
            } else {
                FeedActLoadParams.StartById(
                    startId
                )
            }
        } else if (key.forceStart) {
            if (key.id == null) {
                FeedActLoadParams.Start(true)
            } else {
                FeedActLoadParams.StartById(key.id)
            }
        } else if (key.isBefore) {
            FeedActLoadParams.Before(key.id!!)
        } else {
            FeedActLoadParams.After(key.id!!)
        }

        // forceAlreadyComplete is true whenever there is no anchor id, whether the key is null or
        // a forced key without an id.
        return feedActThreadRepository
            .getThreadPage(
                organizationId,
                feedThreadId,
                feedActLoadParams,
                filterParams,
                forceCount,
                forceAlreadyComplete = key?.id == null
            )
            .subscribeOn(Schedulers.io())
            .map<LoadResult<FeedActPagingKey, MessageWrap>> { response ->
                val loadedFull = if (feedActLoadParams is FeedActLoadParams.StartById) {
                    // For StartById, only an empty page counts as fully loaded; the other modes
                    // treat a page shorter than the requested count as the end.
                    response.isEmpty()
                } else {
                    response.size < forceCount
                }

                // Example: 20 requested and 12 returned means loadedFull, so both keys start as
                // null.
                var prevKey: FeedActPagingKey? = if (loadedFull) {
                    null
                } else {
                    FeedActPagingKey(response.first().id, isBefore = false)
                }
                var nextKey: FeedActPagingKey? = if (loadedFull) {
                    null
                } else {
                    FeedActPagingKey(response.last().id, isBefore = true)
                }

                // Even a fully loaded page keeps one side open. A first or Before load sets
                // prevKey from the first act, and any other load sets nextKey from the last act.
                if (response.isNotEmpty()) {
                    if (key == null || key.isBefore) {
                        prevKey = FeedActPagingKey(response.first().id, isBefore = false)
                    } else {
                        nextKey = FeedActPagingKey(response.last().id, isBefore = true)
                    }
                }

                // Loading from the start, or an After page shorter than requested, means the
                // newest end was reached. Then prevKey is cleared and only the first item is
                // flagged.
                val updateLast = feedActLoadParams is FeedActLoadParams.Start
                        || feedActLoadParams is FeedActLoadParams.After && response.size < forceCount

                if (updateLast) {
                    updateChatIsLoaded.invoke()
                    prevKey = null
                }
                // Any successfully mapped page turns on change-driven invalidation.
                enableInvalidateState.onNext(true)
                LoadResult.Page(
                    data = response.mapIndexed { index, act ->
                        MessageWrap(
                            act,
                            updateLast && index == 0
                        )
                    },
                    prevKey = prevKey,
                    nextKey = nextKey
                )
            }
            .onErrorReturn {
                // Failures become LoadResult.Error, so Paging reports them instead of the Single
                // ending in an error.
                Log.e("FeedThreadPagingDataSource", "Error: ${it.stackTraceToString()}")
                LoadResult.Error(it)
            }
    }
}
