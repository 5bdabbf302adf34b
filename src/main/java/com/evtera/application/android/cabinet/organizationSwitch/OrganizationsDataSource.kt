/*
 * Supplies pages of organizations to a Paging list, using either a paged repository query or one
 * cached snapshot. Outsourcers and non-empty queries take the paged path, keyed by the last
 * organization's id, and pass each loaded page's first organization to setDefaultOrganization.
 * Otherwise the whole cache forms a single page, and the source invalidates itself when the cache
 * changes so that Paging creates a new source.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetOrganizationsListInteractor

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class OrganizationsDataSource(
    private val getOrganizationsListInteractor: GetOrganizationsListInteractor,
    private val organizationRepository: OrganizationRepository,
    private val query: String,
    private val isOutsourcer: Boolean,
    private val setDefaultOrganization: (Organization) -> Unit
) : RxPagingSource<OrganizationId, OrganizationData>(), AnkoLogger {
    /**
     * Holds the cache-change subscription, which is disposed on invalidation so a discarded source
     * stops listening.
     */
    private val compositeDisposable = CompositeDisposable()

    init {
        registerInvalidatedCallback { compositeDisposable.dispose() }
        if (!isOutsourcer) {
            // Invalidate once the cached organizations change after the initial emission
            compositeDisposable.add(
                organizationRepository.changes().skip(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // This guard lets only the first change invalidate the source, and
                        // disposing afterwards stops any further callbacks.
                        if (!invalid) {
                            invalidate()
                            compositeDisposable.dispose()
                        }
                    }
                    .onErrorComplete {
                        // Errors from the change stream are logged and then complete it quietly,
                        // so the current page stays shown without automatic invalidation.
                        info("OrganizationChanges", it)
                        true
                    }
                    .subscribeBy()
            )
        }
    }

    override fun getRefreshKey(state: PagingState<OrganizationId, OrganizationData>): OrganizationId? {
        // With no refresh key, every refresh starts again from the first page with a null key.
        return null
    }

    override fun loadSingle(params: LoadParams<OrganizationId>): Single<LoadResult<OrganizationId, OrganizationData>> {
        // Paged repository loading is used for outsourcers or searches, and the cached list is
        // used otherwise.
        return if (isOutsourcer || query.isNotEmpty()) {
            getOrganizationsListInteractor.organizationRepository.get(
                params.key,
                params.loadSize,
                query
            ).subscribeOn(Schedulers.io())
                .map {
                    // This runs on every page load, not just the first page, each time the loaded
                    // list is non-empty.
                    if (it.isNotEmpty()) setDefaultOrganization.invoke(it[0])
                    it.map { organization -> OrganizationData(id = organization.identity, name = organization.name, unread = organization.unread, organization) }
                }
                .map<LoadResult<OrganizationId, OrganizationData>> {
                    // For example, a loadSize of 20 with 20 items returned sets nextKey to the
                    // last item's id, while 12 items returned ends paging with a null nextKey.
                    val endOfPaginationReached = it.size < params.loadSize
                    LoadResult.Page(it, null, if (endOfPaginationReached) null else it.lastOrNull()?.id)
                }.onErrorReturn {
                    // Failures become LoadResult.Error, so Paging reports an error state that
                    // retry() can re-run.
                    LoadResult.Error(it)
                }
        } else organizationRepository.getFromCache()
            .subscribeOn(Schedulers.io())
            .map { organizations ->
                organizations.map { OrganizationData(id = it.identity, name = it.name, unread = it.unread, it) }
            }.map<LoadResult<OrganizationId, OrganizationData>> { organizations ->
                LoadResult.Page(data = organizations, prevKey = null, nextKey = null)
            }.onErrorReturn {
                LoadResult.Error(it)
            }
    }
}
