/*
 * Pages the feed acts of one organization and topic into MessageWrap items for Jetpack Paging,
 * using RxJava. loadSingle turns the paging key into FeedActLoadParams and fetches the page from
 * feedActRepository on the io scheduler. LoadPageMapper then builds the page, and LoadErrorMapper
 * turns a failure into an error result. The init block watches user, agent, thread and act
 * changes. InvalidateOnSignal invalidates the source on these only after LoadPageMapper has pushed
 * true into enableInvalidateState, and invalidation then disposes the watchers.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.feedActsThreads.MessageWrap
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.library.commons.rx.toSignal
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

internal class FeedPagingDataSource(
        val feedMode: FeedMode,
        val feedActRepository: FeedActRepository,
        val feedThreadRepository: FeedThreadRepository,
        organizationUserRepository: OrganizationUserRepository,
        feedAgentRepository: FeedAgentRepository,
        val organizationId: OrganizationId,
        val feedTopicId: FeedTopicId,
        val startId: FeedActId?,
        val filterParams: FeedFilterParams?,
        val updateChatIsLoaded: () -> Unit,
        val invalidateIdProvider: () -> FeedActPagingKey?
) : RxPagingSource<FeedActPagingKey, MessageWrap>() {

    /**
     * Lets Paging restart at the key from getRefreshKey instead of loading every page in between.
     */
    override val jumpingSupported: Boolean = true

    /**
     * Starts false and turns true after a successful page, and change signals are ignored while it
     * is false.
     */
    val enableInvalidateState: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Holds the change-watching subscription, which is disposed on invalidation.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * skip(1) drops the first emission of each stream, so only later changes count. Act changes
     * are not skipped, but UnfilteredPredicate drops them while filters are active.
     */
    init {
        // Any later change of related data invalidates this source once a page has been loaded
        val signals: Observable<Unit> = Observable.merge(
                organizationUserRepository
                        .changes()
                        .distinctUntilChanged()
                        .toObservable()
                        .toSignal()
                        .skip(1),
                feedAgentRepository
                        .changes(organizationId)
                        .distinctUntilChanged()
                        .toObservable()
                        .toSignal()
                        .skip(1),
                feedActRepository
                        .getChangedFlowable(organizationId, feedTopicId, feedMode)
                        .filter(UnfilteredPredicate(this@FeedPagingDataSource)),
                feedThreadRepository
                        .changes(organizationId, feedTopicId)
                        .distinctUntilChanged()
                        .toObservable()
                        .toSignal()
                        .skip(1)
        )

        // combineLatest keeps the last signal, so a change that came before the first page still
        // invalidates once enableInvalidateState turns true. throttleLast folds bursts within 100
        // ms into one check, and errors go to RxJava's global error handler.
        compositeDisposable.add(
                Observables.combineLatest(signals, enableInvalidateState)
                        .throttleLast(100L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                                InvalidateOnSignal(this@FeedPagingDataSource),
                                Functions.ON_ERROR_MISSING
                        )
        )
        // Disposes the watchers however the source gets invalidated, including by Paging itself.
        registerInvalidatedCallback { compositeDisposable.dispose() }
    }

    /**
     * Ignores the paging state and takes the key from the owner. A null key restarts the load at
     * startId or at the start.
     */
    override fun getRefreshKey(state: PagingState<FeedActPagingKey, MessageWrap>): FeedActPagingKey? {
        return invalidateIdProvider()
    }

    override fun loadSingle(params: LoadParams<FeedActPagingKey>): Single<LoadResult<FeedActPagingKey, MessageWrap>> {
        val key = params.key
        // A forced start uses the count carried in the key. For example, forceCount 30 loads 30
        // acts whatever loadSize Paging asks for.
        val pageSize = if (key != null && key.forceStart) key.forceCount else params.loadSize
        val loadParams = when (key) {
            null -> startId?.let { FeedActLoadParams.StartById(it) } ?: FeedActLoadParams.Start(false)
            else -> when {
                key.forceStart -> key.id?.let { FeedActLoadParams.StartById(it) } ?: FeedActLoadParams.Start(true)
                // Keys that are not forced must carry an id, and the keys LoadPageMapper builds
                // always do.
                key.isBefore -> FeedActLoadParams.Before(key.id!!)
                else -> FeedActLoadParams.After(key.id!!)
            }
        }
        // True only for starting loads: no key at all, or a forced start without an id.
        val isRefresh = key?.id == null
        return feedActRepository
                .getPage(organizationId, feedTopicId, loadParams, filterParams, pageSize, isRefresh, feedMode)
                .subscribeOn(Schedulers.io())
                .map(LoadPageMapper(loadParams, pageSize, key, this))
                .onErrorReturn(LoadErrorMapper())
    }
}
