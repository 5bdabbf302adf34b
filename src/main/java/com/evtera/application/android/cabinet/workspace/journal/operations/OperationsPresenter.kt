/*
 * Loads journal units whenever the screen emits a journal id, then passes them to the screen for
 * display. Loading state goes to the screen's loading view, and failures go to the error handler.
 */
package com.evtera.application.android.cabinet.workspace.journal.operations

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.cabinet.domain.useCase.GetJournalUnitsInteractor
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class OperationsPresenter(
  screen: OperationsScreen,
  private val getJournalUnitsInteractor: GetJournalUnitsInteractor,
  private val errorHandler: ErrorHandler
) :
  RxPresenter<OperationsScreen>(screen), AnkoLogger {
  /**
   * The subscription is added to disposable so it ends with the presenter.
   */
  override fun onSubscribe() {
    super.onSubscribe()
    screen.loadUnits
      .switchMapMaybe {
        // The fetch runs on the io scheduler, and results are delivered on the main thread before
        // the screen is touched.
        getJournalUnitsInteractor.journalRepository.getUnits(journalId = it)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .handleWith(screen.loadingView)
          .doOnSuccess { units ->
            screen.displayUnits(units = units)
          }
          .toMaybe()
          .onErrorResumeNext { error ->
            info(::getJournalUnitsInteractor.name, error)
            // The error is swapped for an empty Maybe, so the outer stream survives and later ids
            // still load.
            errorHandler.handleError(error = error)
            Maybe.empty()
          }
      }
      .subscribe()
      .let { disposable.add(it) }
  }
}
