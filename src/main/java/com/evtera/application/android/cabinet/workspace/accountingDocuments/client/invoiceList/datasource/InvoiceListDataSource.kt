package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoice
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetInvoiceListInteractor
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.toOptional

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import org.jetbrains.anko.AnkoLogger

/**
 * Загрузка счетов.
 */
class InvoiceListDataSource(
    private val getInvoiceListInteractor: GetInvoiceListInteractor,
    private val searchParams: SearchParams,
) : RxPagingSource<AccountingDocumentsInvoiceId, AccountingDocumentsInvoice>(), AnkoLogger {

    /**
     * Latest outcome of a load: an empty Optional after success, the Throwable after failure. As a
     * BehaviorSubject it replays that last value to a new subscriber such as the presenter.
     */
    val errors = BehaviorSubject.create<Optional<Throwable>>()

    /**
     * Takes the id of the item nearest the last viewed position. On refresh that id becomes
     * params.key and is sent as lastId.
     */
    override fun getRefreshKey(state: PagingState<AccountingDocumentsInvoiceId, AccountingDocumentsInvoice>): AccountingDocumentsInvoiceId? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestItemToPosition(anchorPosition)?.id
        }
    }

    override fun loadSingle(params: LoadParams<AccountingDocumentsInvoiceId>): Single<LoadResult<AccountingDocumentsInvoiceId, AccountingDocumentsInvoice>> {
        // Keyset paging: params.loadSize rows are requested after params.key as lastId, which is
        // null on the first load. Search and filter fields come from the SearchParams this source
        // was built for.
        val argument = GetInvoiceListInteractor.Argument(
            clientId = searchParams.clientId,
            contractId = searchParams.contractId,
            amount = params.loadSize,
            lastId = params.key,
            findStr = searchParams.searchText,
            dateFrom = searchParams.filterParams.dateFrom,
            dateTo = searchParams.filterParams.dateTo,
            priceFrom = searchParams.filterParams.sumFrom,
            priceTo = searchParams.filterParams.sumTo,
            status = searchParams.filterParams.getPaidParams(),
            template = searchParams.filterParams.isTemplate,
        )
        return getInvoiceListInteractor.execute(argument)
            .subscribeOn(Schedulers.io())
            .map<LoadResult<AccountingDocumentsInvoiceId, AccountingDocumentsInvoice>> {
                errors.onNext(Optional())
                // Only forward paging, so prevKey is null. A full page, e.g. 50 of 50, continues
                // after its last id, while a short one, e.g. 37 of 50, sets nextKey null and ends
                // the list.
                return@map LoadResult.Page(
                    data = it,
                    prevKey = null,
                    nextKey = if (it.size < params.loadSize) null else it.lastOrNull()?.id,
                )
            }
            .onErrorReturn {
                // The failure is published on errors and also turned into LoadResult.Error, so the
                // Single succeeds and Paging records an error load state.
                errors.onNext((it).toOptional())
                return@onErrorReturn LoadResult.Error(it)
            }
    }
}
