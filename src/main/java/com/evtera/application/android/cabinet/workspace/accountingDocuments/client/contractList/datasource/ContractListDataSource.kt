/*
 * Keyset-paged source of contracts for one fixed SearchParams. Each load asks the interactor for
 * loadSize contracts after the lastId key and uses the last returned contract's identity as the
 * next key. Paging runs forward only. Each load's outcome is also pushed to a subject, which the
 * presenter forwards to its error handler.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.datasource

import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetContractListInteractor
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.toOptional

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import org.jetbrains.anko.AnkoLogger

internal class ContractListDataSource(
    private val getContractListInteractor: GetContractListInteractor,
    private val searchParams: SearchParams,
) : RxPagingSource<AccountingDocumentsContractId, AccountingDocumentsContract>(), AnkoLogger {

    /**
     * Gets an empty Optional after each successful load and the throwable after each failed one.
     * As a BehaviorSubject, it replays the latest value to a subscriber that arrives late.
     */
    val errors: BehaviorSubject<Optional<Throwable>> = BehaviorSubject.create<Optional<Throwable>>()

    /**
     * params.key is null on the first load, so lastId is sent as null.
     */
    override fun loadSingle(params: LoadParams<AccountingDocumentsContractId>): Single<LoadResult<AccountingDocumentsContractId, AccountingDocumentsContract>> {
        // amount follows Paging's loadSize, so it is 30 on the first load and 10 after that, as
        // the presenter configures it.
        return getContractListInteractor.execute(
            argument = GetContractListInteractor.Argument(
                activeOn = searchParams.filterParams.date,
                amount = params.loadSize,
                clientId = searchParams.clientId,
                findstr = searchParams.searchText,
                groupId = searchParams.groupId,
                contractId = searchParams.contractId,
                lastId = params.key,
            )
        ).subscribeOn(Schedulers.io()).map { contracts ->
            errors.onNext(Optional())
            // A short page ends the list. With loadSize 10 and 7 contracts returned, nextKey is
            // null. With 10 returned, nextKey is the tenth contract's identity and becomes lastId
            // for the next load.
            LoadResult.Page(
                data = contracts,
                prevKey = null,
                nextKey = if (contracts.size < params.loadSize) null else contracts.lastOrNull()?.identity
            ) as LoadResult<AccountingDocumentsContractId, AccountingDocumentsContract>
        }.onErrorReturn {
            // The failure becomes a successful LoadResult.Error, so Paging shows an error state
            // instead of the Single failing.
            errors.onNext(it.toOptional())
            LoadResult.Error(it)
        }
    }

    /**
     * The refresh key is the identity of the item closest to the anchor. On refresh, loadSingle
     * passes it as lastId, so the reload starts after that item.
     */
    override fun getRefreshKey(state: PagingState<AccountingDocumentsContractId, AccountingDocumentsContract>): AccountingDocumentsContractId? = state.anchorPosition?.let { anchorPosition -> state.closestItemToPosition(anchorPosition)?.identity }
}
