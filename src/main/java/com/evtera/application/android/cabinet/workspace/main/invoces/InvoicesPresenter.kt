/*
 * Loads invoices on request: each InvoicesArgs emitted by loadInvoices starts a repository fetch
 * on the IO scheduler, which passes through the screen's loadingView and reaches displayInvoices
 * on the main thread. Failures are logged, passed to errorHandler and then dropped, so later
 * requests still run.
 */
package com.evtera.application.android.cabinet.workspace.main.invoces

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.GetInvoicesInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class InvoicesPresenter(screen: InvoicesScreen,
                        val getInvoicesInteractor: GetInvoicesInteractor,
                        val errorHandler: ErrorHandler
)
    : RxPresenter<InvoicesScreen>(screen), AnkoLogger {

    /**
     * The base onSubscribe runs first, and only then is the load stream wired up.
     */
    override fun onSubscribe() {
        super.onSubscribe()

        // switchMapMaybe drops a fetch that is still running when new args arrive, so only the
        // latest organization and invoice type reach displayInvoices.
        val disposable = screen.loadInvoices
                .switchMapMaybe { args ->
                    getInvoicesInteractor.invoicesRepository.get(args.organizationId,
                            args.invoiceType)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .handleWith(screen.loadingView)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess {
                                screen.displayInvoices(it)
                            }
                            .toMaybe()
                            .onErrorResumeNext { e ->
                                info("getInvoicesInteractor", e)
                                errorHandler.handleError(e)
                                // Replacing the error with an empty Maybe keeps the outer
                                // loadInvoices subscription alive, because an error reaching it
                                // would end the stream and ignore later args.
                                Maybe.empty()
                            }
                }
                .subscribe()


        // The subscription is kept in the inherited disposable field rather than dropped.
        this.disposable.add(disposable)
    }
}
