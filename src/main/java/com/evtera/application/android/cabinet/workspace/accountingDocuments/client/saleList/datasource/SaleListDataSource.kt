/*
 * Loads sales page by page through the interactor. Each call passes the fixed search and filter
 * parameters, with the last loaded sale's id as the cursor. Each load also publishes its outcome
 * on an errors subject that the presenter watches.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.datasource

import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.SearchParams
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSale
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSaleListInteractor
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.toOptional

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import org.jetbrains.anko.AnkoLogger

class SaleListDataSource(
    private val getSaleListInteractor: GetSaleListInteractor,
    private val searchParams: SearchParams
) : RxPagingSource<AccountingDocumentsSaleId, AccountingDocumentsSale>(), AnkoLogger {

    /**
     * Holds an empty Optional after a successful load and the throwable after a failed one. As a
     * BehaviorSubject, it replays the latest value to new subscribers.
     */
    val errors = BehaviorSubject.create<Optional<Throwable>>()

    /**
     * params.key is null on the first load, so lastId is null and the list starts from the
     * beginning.
     */
    override fun loadSingle(params: LoadParams<AccountingDocumentsSaleId>): Single<LoadResult<AccountingDocumentsSaleId, AccountingDocumentsSale>> {
        return getSaleListInteractor.execute(
            GetSaleListInteractor.Argument(
                clientId = searchParams.clientId,
                contractId = searchParams.contractId,
                amount = params.loadSize,
                lastId = params.key,
                findStr = searchParams.searchText,
                dateFrom = searchParams.filterParams.dateFrom,
                dateTo = searchParams.filterParams.dateTo,
                priceFrom = searchParams.filterParams.sumFrom,
                priceTo = searchParams.filterParams.sumTo,
                invoiceStatus = searchParams.filterParams.getPaidParams(),
                template = searchParams.filterParams.isTemplate
            )
        )
            .subscribeOn(Schedulers.io())
            .map<LoadResult<AccountingDocumentsSaleId, AccountingDocumentsSale>> {
                errors.onNext(Optional())
                // Paging goes forward only. A page with fewer items than requested ends the list:
                // for example, loadSize 10 returning 7 gives nextKey null, while 10 returned makes
                // the last sale's identity the next cursor.
                LoadResult.Page<AccountingDocumentsSaleId, AccountingDocumentsSale>(
                    data = it,
                    prevKey = null,
                    nextKey = if (it.size < params.loadSize) null else it.lastOrNull()?.identity
                )
            }
            .onErrorReturn {
                // A failure is turned into LoadResult.Error rather than an error signal, so paging
                // shows an error state instead of terminating. The throwable is also published for
                // the presenter.
                errors.onNext(it.toOptional())
                LoadResult.Error(it)
            }
    }

    override fun getRefreshKey(state: PagingState<AccountingDocumentsSaleId, AccountingDocumentsSale>): AccountingDocumentsSaleId? {
        // A refresh uses the identity of the item nearest the last viewed position as its key.
        // With no anchor the key is null, which reloads from the start.
        return state.anchorPosition?.let { state.closestItemToPosition(it)?.identity }
    }
}
