/*
 * Presenter that connects a product-list screen's streams to data work once subscribed. Products
 * the screen emits as selected are saved one at a time through the repository, and the saved
 * selection list is pushed back to the screen. Each SearchParams value starts a fresh paged
 * product load. The work runs on the io scheduler, and results reach the screen on the Android
 * main thread.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.rxjava3.observable

import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.datasource.ProductListDataSource
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.datasource.SearchParams
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.AddSelectedProductListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSelectedProductListInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

/**
 * dataSourceProvider builds a ProductListDataSource for the given SearchParams, and the Pager
 * calls it whenever it needs a new paging source.
 */
class ProductListPresenter(
    screen: ProductListScreen,

    private val getSelectedProductListInteractor: GetSelectedProductListInteractor,
    private val addSelectedProductListInteractor: AddSelectedProductListInteractor,
    private val dataSourceProvider: (searchParams: SearchParams) -> ProductListDataSource,
    private val errorHandler: ErrorHandler

) : RxPresenter<ProductListScreen>(screen),AnkoLogger {

    /**
     * Each chain is added to disposable with +=, and each ends in subscribeBy(onError = {}) so
     * that a terminal error is not passed to RxJava's global error handler.
     */
    override fun onSubscribe() {
        super.onSubscribe()
        // In the third chain, each Pager's first load asks for 30 items and each later load for
        // 10, with at most 50 kept, so after the first load plus two pages (30 + 10 + 10 = 50)
        // further loads drop pages from the far end. switchMap disposes the previous Pager stream,
        // so pages from an older search stop reaching submitProductList.
        screen.apply {
            // concatMapCompletable runs each add in turn, so every selection is added and
            // selectedProductAdded fires for each. A failed add is reported and
            // completed, so later selections are still handled.
            disposable += addSelectedProductList
                .concatMapCompletable {selectedProduct->
                    addSelectedProductListInteractor
                        .accountingDocumentsRepository
                        .addSelectedProductList(selectedProduct)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete {
                            // Runs on the main thread because observeOn comes before doOnComplete.
                            screen.selectedProductAdded()
                        }
                        .onErrorComplete {ex->
                            errorHandler.handleError(ex)
                            info("AddSelectedProductListInteractor", ex)
                            // The predicate accepts every error, so none reaches the outer
                            // concatMapCompletable.
                            true
                        }
                }
                .subscribeBy(onError = {})

            // Unlike the other two chains, an error here is reported and then ends this
            // subscription, so no later selected-list updates reach the screen.
            disposable += getSelectedProductListInteractor.execute(Unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext ( screen::submitSelectedProductList)
                .doOnError {ex->
                    errorHandler.handleError(ex)
                    info("GetSelectedProductListInteractor", ex)
                }
                .subscribeBy(onError = {})

            // Each new search restarts paging with a fresh data source
            disposable += getProductList
                .switchMap { filterParams ->
                    Pager(
                        config = PagingConfig(
                            pageSize = 10,
                            initialLoadSize = 30,
                            prefetchDistance = 0,
                            maxSize = 50
                        ),
                        pagingSourceFactory = { dataSourceProvider(filterParams) }
                    ).observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(screen::submitProductList)
                        .onErrorResumeNext {ex->
                            errorHandler.handleError(ex)
                            // The error ends only this search, so later SearchParams still load.
                            info("ProductListDataSource", ex)
                            // Completes the inner stream without emitting, so no further
                            // PagingData is submitted for that search.
                            Observable.empty()
                        }
                }
                .subscribeBy(onError = {})

        }

    }
}
