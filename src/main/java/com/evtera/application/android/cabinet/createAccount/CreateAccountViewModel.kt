/*
 * Runs the password-creation screen: on start it looks up the current account, asking the screen
 * for an exit dialog when one is found and marking the state ready when the lookup fails. Each
 * password submission pushed into createPasswordSubject becomes a credential-service update whose
 * errors go to the error handler. The screen reads the shared mutable state, one-off effects
 * travel through a channel, and helper action classes receive the view model itself.
 */
package com.evtera.application.android.cabinet.createAccount

import android.content.Context
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Password
import com.evtera.application.cabinet.domain.service.creadential.CredentialService
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class CreateAccountViewModel(
    getAccountInteractor: GetAccountInteractor,
    internal val logoutInteractor: LogoutInteractor,
    private val credentialService: CredentialService,
    private val errorHandler: ErrorHandler,
) : RxViewModel() {
    val state = CreateAccountActivityState()

    /**
     * Because this is a rendezvous channel fed with trySend, an effect is delivered only if a
     * collector is waiting at that moment; otherwise it is dropped, not buffered.
     */
    private val _effect = Channel<CreateAccountEffect>(Channel.RENDEZVOUS)
    /**
     * Each effect reaches a single collector, even when several collect this flow.
     */
    val effect = _effect.receiveAsFlow()

    internal val createPasswordSubject = PublishSubject.create<NewPasswordArgument>()

    init {
        // Only the outcome matters: the account value is discarded, and the empty onError keeps a
        // failed lookup from reaching the global Rx error handler.
        getAccountInteractor.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                _effect.trySend(CreateAccountEffect.ShowExitDialog)
            }
            .doOnError {
                state.isReady = true
            }
            .ignoreElement()
            .subscribeBy(onError = {})
            .addTo(disposable)

        createPasswordSubject
            .flatMapCompletable {
                credentialService
                    .updateRestoreUserPassword(it.login, it.code, Password(it.password))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(state.loading)
                    .doOnComplete {
                        // Set only when the update completes; failures leave it unchanged.
                        state.passwordCreated = true
                    }
                    // Errors are reported and swallowed so the subject stream stays alive
                    .onErrorComplete { error ->
                        errorHandler.handleError(error)
                        true
                    }
            }
            .subscribeBy()
            .addTo(disposable)
    }

    fun onFirstPasswordChanged(value: String) {
        state.passwordFirstField = value
    }

    fun onSecondPasswordChanged(value: String) = PasswordSecondFieldHandler(this)(value)

    /** Any change of either field clears the errors shown under them. */
    fun onPasswordValidate() = ClearPasswordErrorsAction(this).clear()

    fun updateUser(context: Context, code: String, login: String) =
        CreateAccountPasswordAction(null, this, code, login, context)()

    /** A confirmed exit from the account screen logs the present account out. */
    suspend fun logout() = CreateAccountLogoutAction(this).logout()
}
