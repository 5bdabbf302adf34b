/*
 * Turns each search request from the screen into a paged contract list on screen, and routes load
 * errors to the error handler. For every SearchParams value, onSubscribe builds one
 * ContractListDataSource and merges two streams from it: its error subject and a Paging 3 pager
 * flow turned into an Observable. Both streams are moved onto the main thread, and their work
 * happens only in doOnNext side effects, so the merged values are thrown away. The screen must
 * supply getContractList before onSubscribe runs, because the chain is built once here.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList

import androidx.paging.Pager
import androidx.paging.PagingConfig

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.datasource.ContractListDataSource
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.datasource.SearchParams
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.rx3.asObservable

import org.jetbrains.anko.AnkoLogger

@OptIn(ExperimentalCoroutinesApi::class)
internal class ContractListPresenter(
    screen: ContractListScreen,
    private val dataSourceProvider: (SearchParams) -> ContractListDataSource,
    private val errorHandler: ErrorHandler,
) : RxPresenter<ContractListScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()
        // switchMap disposes the previous search's streams when new SearchParams arrive, so a
        // stale data source cannot deliver errors or pages after the user changes the search.
        disposable.add(
            screen.getContractList
                .switchMap { searchParam ->
                    val dataSource = dataSourceProvider(searchParam)
                    // The error branch drops the empty Optionals that every successful load emits,
                    // so handleError sees only real throwables. In the pager branch, the first
                    // load asks for 30 items and each later load asks for 10. CONFLATED buffering
                    // keeps only the newest PagingData if the screen falls behind.
                    Observable.merge(
                        dataSource.errors.filter { it.isPresent }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext {
                                if (it.isPresent) {
                                    errorHandler.handleError(it.get())
                                }
                            },
                        Pager(
                            config = PagingConfig(
                                pageSize = 10,
                                enablePlaceholders = false,
                                initialLoadSize = 30,
                            ),
                            initialKey = null,
                            pagingSourceFactory = { dataSource }
                        ).flow.buffer(Channel.CONFLATED).asObservable(EmptyCoroutineContext)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(screen::submitContractList)
                    )
                }.subscribe()
        )
    }
}
