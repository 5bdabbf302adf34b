/*
 * Connects the result-products screen to three selected-product interactors. The screen's removal
 * and update streams are each turned into interactor calls that run on io and report back on the
 * main thread. The selected list from the get interactor is pushed to the screen each time it
 * emits. Removals are handled in order and a new update replaces one still running. Failures in
 * either screen stream are reported to the error handler and logged without ending that stream.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.resultProducts

import com.evtera.application.cabinet.domain.useCase.accountingDocuments.GetSelectedProductListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.RemoveSelectedProductListInteractor
import com.evtera.application.cabinet.domain.useCase.accountingDocuments.UpdateSelectedProductListInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class ResultProductsPresenter(
    screen: ResultProductsScreen,

    private val getSelectedProductListInteractor: GetSelectedProductListInteractor,
    private val updateSelectedProductListInteractor: UpdateSelectedProductListInteractor,
    private val removeSelectedProductListInteractor: RemoveSelectedProductListInteractor,

    private val errorHandler: ErrorHandler,
) : RxPresenter<ResultProductsScreen>(screen), AnkoLogger {
    /**
     * super runs first, and the get subscription starts last, after both screen streams are
     * already subscribed.
     */
    override fun onSubscribe() {
        super.onSubscribe()
        screen.apply {
            disposable.add(
                removeSelectedProductList
                    .concatMapCompletable {
                        // concatMap runs each removal in turn, so every requested list is
                        // removed. Work runs on io; callbacks
                        // return on the main thread.
                        removeSelectedProductListInteractor.execute(RemoveSelectedProductListInteractor.Argument(it))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError {
                                // An error here is reported and the removal completes, so later
                                // removals are still processed.
                                errorHandler.handleError(it)
                                info("RemoveSelectedProductListInteractor", it)
                            }
                            .onErrorComplete()
                    }
                    .subscribeBy { }
            )


            disposable.add(
                updateSelectedProductList
                    .switchMapCompletable {
                        // switchMap disposes an update that is still running when the screen emits
                        // another product, so a cancelled update never completes and never
                        // triggers selectedProductAdded.
                        updateSelectedProductListInteractor.execute(UpdateSelectedProductListInteractor.Argument(it))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete { selectedProductAdded() }
                            .doOnError {
                                // onErrorComplete below keeps the outer stream alive for later
                                // products, and a product whose update failed does not reach
                                // selectedProductAdded.
                                errorHandler.handleError(it)
                                info("AddSelectedProductListInteractor", it)
                            }
                            .onErrorComplete()
                    }
                    .subscribeBy {

                    }
            )

            // Each list the interactor emits is shown on the main thread through
            // submitSelectedProductList.
            disposable.add(
                getSelectedProductListInteractor.execute(Unit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { submitSelectedProductList(it) }
                    .doOnError {
                        // An error ends this subscription, so no further lists reach the screen;
                        // the empty onError keeps RxJava from treating the error as unhandled.
                        errorHandler.handleError(it)
                        info("GetSelectedProductListInteractor", it)
                    }
                    .subscribeBy(onError = { })
            )
        }
    }

}
