/*
 * Runs a password-restore screen: at creation it looks up an existing account, then turns each
 * submitted login into a restore request run on the io scheduler. Results reach the UI through the
 * mutable state object and a one-shot effect flow, and every Rx subscription is added to the
 * inherited disposable.
 */
package com.evtera.application.android.cabinet.authenticator.restorePassword

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import com.evtera.application.cabinet.domain.useCase.RestorePasswordInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.errorHandler.ErrorHandler

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class RestorePasswordViewModel(
  getAccountInteractor: GetAccountInteractor,
  internal val logoutInteractor: LogoutInteractor,
  private val restorePasswordInteractor: RestorePasswordInteractor,
  private val errorHandler: ErrorHandler,
) : RxViewModel(), AnkoLogger {

  val sendClicksSubject = PublishSubject.create<String>()
  val state = RestorePasswordState()

  private val _effect = Channel<RestorePasswordEffect>()
  val effect = _effect.receiveAsFlow()

  init {
    // An existing account asks the user to log out first; otherwise the screen becomes ready
    getAccountInteractor.execute()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSuccess { _effect.trySend(RestorePasswordEffect.ShowExitDialog) }
      .doOnError { state.isReady = true }
      .ignoreElement()
      .subscribe({}, {})
      .also { disposable.add(it) }

    val sendRequest = Function<String, CompletableSource> { login ->
      val argument = RestorePasswordInteractor.Argument(login)
      val request = restorePasswordInteractor.execute(argument)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .handleWith(state.loading)
        .doOnComplete { state.hasBeenSent = true }

      // Each error is reported, logged and turned into completion; otherwise it would end the
      // switchMap stream and later clicks would be ignored.
      request.onErrorComplete { error: Throwable ->
        errorHandler.handleError(error)
        info("RestorePasswordInteractor", error)
        true
      }
    }

    // A new click disposes any request still running, so only the latest login's result updates
    // the state.
    disposable.add(sendClicksSubject.switchMapCompletable(sendRequest).subscribe())
  }

  fun onEmailChange(email: String) = EmailChangeAction(this)(email)

  fun isEmailValid() = EmailValidityCheck(this)()

  fun restorePassword() = SendClickAction(this)()
}
