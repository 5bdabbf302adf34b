/*
 * Connects the sale list screen to paged loading. Each set of search parameters the screen emits
 * builds a new data source. That source's pages are pushed to the screen, and its reported errors
 * go to the error handler. Both streams run on the IO scheduler and are delivered on the main
 * thread. The subscription is held in the presenter's disposable.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList

import androidx.paging.Pager
import androidx.paging.PagingConfig

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.SearchParams
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.datasource.SaleListDataSource
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.rx3.asObservable

import org.jetbrains.anko.AnkoLogger

class SaleListPresenter(
    screen: SaleListScreen,
    private val dataSourceProvider: (SearchParams) -> SaleListDataSource,
    private val errorHandler: ErrorHandler
) : RxPresenter<SaleListScreen>(screen), AnkoLogger {


    override fun onSubscribe() {
        super.onSubscribe()
        // The first load asks for 30 items and later loads ask for 10 each. Placeholders are off,
        // so the list holds only items that have actually loaded.
        val pagingConfig = PagingConfig(
            pageSize = 10,
            enablePlaceholders = false,
            initialLoadSize = 30
        )
        // switchMap drops the previous pager and error stream when new search parameters arrive,
        // so only the latest search feeds the screen.
        screen.getSaleList.switchMap { searchParams ->
            val dataSource = dataSourceProvider(searchParams)
            // The conflated buffer keeps only the newest PagingData if the screen falls behind, so
            // stale snapshots are skipped.
            val pageSource = Pager(
                config = pagingConfig,
                pagingSourceFactory = { dataSource }
            ).flow
                .buffer(Channel.CONFLATED)
                .asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(screen::submitSaleList)

            // Empty optionals mark a successful load and are filtered out, so only real failures
            // reach the handler.
            val errorSource = dataSource.errors
                .filter { it.isPresent }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.isPresent) {
                        errorHandler.handleError(it.get())
                    }
                }
            // Merging lets one subscription drive both streams and dispose of them together.
            Observable.merge(errorSource, pageSource)
        }.subscribe().also(disposable::add)
    }
}
