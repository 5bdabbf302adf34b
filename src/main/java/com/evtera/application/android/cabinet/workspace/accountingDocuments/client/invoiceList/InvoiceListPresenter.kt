/*
 * Turns each search request from the screen into a paged invoice list. For every SearchParams a
 * new InvoiceListDataSource and Pager are built. The PagingData they produce goes to the screen on
 * the main thread, and failures published by the data source go to the ErrorHandler, with both
 * streams merged under one subscription.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList

import androidx.paging.Pager
import androidx.paging.PagingConfig

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.InvoiceListDataSource
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.SearchParams
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.rx3.asObservable

import org.jetbrains.anko.AnkoLogger

class InvoiceListPresenter(
    screen: InvoiceListScreen,
    private val dataSourceProvider: (SearchParams) -> InvoiceListDataSource,
    private val errorHandler: ErrorHandler,
) : RxPresenter<InvoiceListScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()

        // switchMap disposes the previous search's pager and error streams as soon as a new
        // SearchParams arrives, so pages from a stale search cannot reach the screen.
        val subscription = screen.getInvoiceList.switchMap { searchParams ->
            val errorDataSource = dataSourceProvider(searchParams)
            // Loads 50 items first, then pages of 10, fetching more when within 30 items of the
            // end. CONFLATED keeps only the newest PagingData if the subscriber lags.
            val pager = Pager(
                config = PagingConfig(
                    pageSize = 10,
                    prefetchDistance = 30,
                    enablePlaceholders = false,
                    initialLoadSize = 50,
                ),
                pagingSourceFactory = { errorDataSource },
            ).flow.buffer(Channel.CONFLATED).asObservable()

            val pagerSubscription = pager.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(screen::submitInvoiceList)

            // Successful loads push an empty Optional, which the filter drops, so only real
            // failures reach the handler.
            val errorSubscription = errorDataSource.errors
                .filter { it.isPresent }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.isPresent) {
                        errorHandler.handleError(it.get())
                    }
                }

            return@switchMap Observable.merge(errorSubscription, pagerSubscription)
        }.subscribe()
        // Added to the presenter's disposable container so the whole chain is released together
        // with it.
        disposable.add(subscription)
    }
}
