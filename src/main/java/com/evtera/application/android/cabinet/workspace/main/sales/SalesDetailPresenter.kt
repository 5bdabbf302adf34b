/*
 * Runs a sales-info query on the IO scheduler for each organization and type the screen requests,
 * shows its progress through the screen's loading view and shows the result on the main thread.
 * Failures are logged, passed to the error handler and turned into an empty result.
 */
package com.evtera.application.android.cabinet.workspace.main.sales

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.GetSalesInfoInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class SalesDetailPresenter (
	screen: SalesDetailScreen,
	private val getSalesInfoInteractor: GetSalesInfoInteractor,
	private val errorHandler: ErrorHandler,
): RxPresenter<SalesDetailScreen>(screen), AnkoLogger {

	override fun onSubscribe() {
		super.onSubscribe()
		// switchMapMaybe drops a query still running when a new request arrives. Because errors
		// are swallowed below, this subscription stays alive for later requests.
		disposable.add(
			screen.loadSalesInfo
				.switchMapMaybe { (organizationId, type) ->
					getSalesInfoInteractor.execute(GetSalesInfoInteractor.Argument(organizationId, type))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.handleWith(screen.loadingView)
						.observeOn(AndroidSchedulers.mainThread())
						.doOnSuccess { screen.displaySalesInfo(it) }
						.toMaybe()
						.onErrorResumeNext { e ->
							info("getSalesInfoInteractor", e)
							errorHandler.handleError(e)
							Maybe.empty()
						}
				}
				.subscribe()
		)
	}
}
