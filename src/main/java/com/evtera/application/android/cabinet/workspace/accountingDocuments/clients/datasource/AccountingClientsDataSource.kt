/*
 * Loads pages of accounting clients for one group from the interactor's repository as an RxJava
 * paging source, and maps each record to a group item or a client item. Keys are client ids: each
 * page's next key is the id of its last record. Paging stops once a page comes back shorter than
 * requested. A successful load pushes an empty Optional to errors and a failed load pushes the
 * throwable, so observers see the outcome of the latest load.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.datasource

import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource

import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.AccountingClientItem
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetClientListInteractor
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.toOptional

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import org.jetbrains.anko.AnkoLogger

class AccountingClientsDataSource(
    private val getClientListInteractor: GetClientListInteractor,
    private val groupId: AccountingDocumentsClientId?,
    private val searchParams: SearchParams,
) : RxPagingSource<AccountingDocumentsClientId, AccountingClientItem>(), AnkoLogger {
    val errors = BehaviorSubject.create<Optional<Throwable>>()

    /**
     * A refresh resumes from the id of the item nearest the anchor position, or from a null key
     * when there is no anchor.
     */
    override fun getRefreshKey(state: PagingState<AccountingDocumentsClientId, AccountingClientItem>): AccountingDocumentsClientId? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestItemToPosition(anchorPosition)
        }?.id
    }

    override fun loadSingle(params: LoadParams<AccountingDocumentsClientId>)
            : Single<LoadResult<AccountingDocumentsClientId, AccountingClientItem>> {
        val hasDebt = searchParams.filterParams.hasDebt
        val notHasDebt = searchParams.filterParams.notHasDebt
        // Only a single ticked flag reaches the API: hasDebt alone gives true, notHasDebt alone
        // gives false, and neither or both give null.
        val apiHasDebt = if (hasDebt xor notHasDebt) {
            if (hasDebt) true else if (notHasDebt) false else null
        } else {
            null
        }
        val query = searchParams.searchText

        val key = params.key

        return getClientListInteractor.accountingDocumentsRepository
            .getClientList(params.loadSize, apiHasDebt, query, groupId, key)
            .subscribeOn(Schedulers.io())
            .map<LoadResult<AccountingDocumentsClientId, AccountingClientItem>> { data ->
                errors.onNext(Optional())

                // With a loadSize of 20, a page of 20 records sets nextKey to the last id. A page
                // of 13 records sets it to null, which ends paging.
                val isLast = data.size < params.loadSize
                val nextKey = data.lastOrNull()?.identity

                LoadResult.Page(
                    data = data.map { c ->
                        when {
                            c.group -> {
                                AccountingClientItem.GroupItem(c.identity, c.name)
                            }
                            else -> {
                                AccountingClientItem.ClientItem(c.identity, c.name, c.inn, c.debt)
                            }
                        }
                    }.toMutableList(),
                    prevKey = null,
                    nextKey = if (isLast) null else nextKey,
                )
            }
            .onErrorReturn {
                errors.onNext(it.toOptional())

                LoadResult.Error(it)
            }

    }
}
