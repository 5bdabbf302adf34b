/*
 * Loads pages of products for a paging list by calling the product-list interactor on the IO
 * scheduler with the requested page size, search text, group and the identity of the last item
 * already loaded. Item identities serve as page keys, so each page points only forward to the page
 * after its last item. Interactor failures are turned into LoadResult.Error values instead of
 * error signals, and a refresh resumes after the item nearest the user's anchor position.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.datasource

import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductId
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetProductListInteractor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger

class ProductListDataSource(
    private val getProductListInteractor: GetProductListInteractor,
    private val searchParams: SearchParams,
) : RxPagingSource<AccountingDocumentsProductId, AccountingDocumentsProduct>(),
    AnkoLogger {

    /**
     * The refresh key is the identity of the item closest to the anchor, and loading then resumes
     * after that item because the key is sent as lastId; with no anchor the key is null, so lastId
     * is null.
     */
    override fun getRefreshKey(state: PagingState<AccountingDocumentsProductId, AccountingDocumentsProduct>) =
        state.anchorPosition?.let { state.closestItemToPosition(it)?.identity }

    /**
     * Example: with loadSize 20, a full page of 20 items sets nextKey to the 20th item's identity,
     * while 7 items (or none) sets nextKey to null and paging stops.
     */
    override fun loadSingle(
        params: LoadParams<AccountingDocumentsProductId>
    ): Single<LoadResult<AccountingDocumentsProductId, AccountingDocumentsProduct>> =
        getProductListInteractor.execute(
            GetProductListInteractor.Argument(
                amount = params.loadSize,
                findstr = searchParams.searchText,
                groupId = searchParams.groupId,
                lastId = params.key,
            )
        )
            .subscribeOn(Schedulers.io())
            .map<LoadResult<AccountingDocumentsProductId, AccountingDocumentsProduct>> {
                // A page shorter than requested means there is nothing more to load
                val isEnd = it.size < params.loadSize
                // prevKey is always null, so pages are only ever appended after the first one
                // loaded.
                LoadResult.Page(
                    data = it,
                    prevKey = null,
                    nextKey = if (isEnd) null else it.lastOrNull()?.identity
                )
            }
            .onErrorReturn { LoadResult.Error(it) }

}
