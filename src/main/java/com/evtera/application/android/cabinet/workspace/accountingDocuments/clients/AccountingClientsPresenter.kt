/*
 * Turns each list request from the screen into paged client rows and passes them back to the
 * screen. Errors from the data source go to the error handler. Both streams are collected off the
 * main thread and delivered on it. The subscription is held in the presenter's disposable.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.datasource.AccountingClientsDataSource
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.datasource.DataSourceArgument
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.rx3.asObservable
import org.jetbrains.anko.AnkoLogger

class AccountingClientsPresenter(
    screen: AccountingClientsScreen,
    val dataSourceProvider: (DataSourceArgument) -> AccountingClientsDataSource,
    val errorHandler: ErrorHandler,
) : RxPresenter<AccountingClientsScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()
        // switchMap drops the previous pager and error stream when a new request arrives, so only
        // the latest search fills the list.
        screen.getClientList.switchMap { (id, filter) ->
            val arg = DataSourceArgument(id, filter)
            val source = dataSourceProvider(arg)
            // The first load asks for 30 rows and later loads for 10 each, with no placeholders
            // for rows not yet loaded.
            val pager = Pager(
                config = PagingConfig(
                    pageSize = 10,
                    enablePlaceholders = false,
                    initialLoadSize = 30,
                ),
                pagingSourceFactory = { source }
            )
            Observable.merge(
                source.errors.filter { it.isPresent }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        if (it.isPresent) {
                            errorHandler.handleError(it.get())
                        }
                    },
                pager.flow.conflate().asObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(screen::submitClientList),
            )
        }.subscribe().also(disposable::add)
    }
}
