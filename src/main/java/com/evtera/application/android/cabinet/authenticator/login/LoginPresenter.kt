/*
 * Connects a login screen's event streams to the account and login use cases. Account-check events
 * run an account lookup off the main thread and show an "account exists" error when an account is
 * found. Login clicks run the login use case behind a loading indicator and turn each failure into
 * field or general messages. On success, any automatic logout is rescheduled before the account is
 * handed to the screen. Both subscriptions are made in onSubscribe and registered with the
 * inherited disposable.
 */
package com.evtera.application.android.cabinet.authenticator.login

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.evtera.application.android.cabinet.authenticator.LogoutWorker
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Account
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Password
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.model.errors.CannotBeBlankError
import com.evtera.application.cabinet.domain.repository.account.errors.AccountAlreadyExists
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.LoginInteractor
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.domain.exception.DomainModelException
import com.evtera.library.commons.architecture.domain.exception.forEach
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import retrofit2.HttpException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

/**
 * Keeps no state of its own apart from the injected collaborators; the screen's streams are its
 * only inputs.
 */
class LoginPresenter
constructor(
    screen: LoginScreen,
    private val workManager: WorkManager,
    private val loginInteractor: LoginInteractor,
    private val getAccountInteractor: GetAccountInteractor,
    private val messageService: MessageService,
    private val errorHandler: ErrorHandler
) : RxPresenter<LoginScreen>(screen), AnkoLogger {

    override fun onSubscribe() {
        super.onSubscribe()

        val checkAccountEvents = screen.checkAccountExists

        // switchMapSingle drops an unfinished lookup when a new check event arrives. A lookup
        // error becomes completion, so isEmpty yields true and nothing is shown; only a returned
        // account gives false and triggers displayAccountExistsError.
        val checkAccountDisposable = checkAccountEvents.switchMapSingle {
            getAccountInteractor.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toMaybe()
                .onErrorComplete()
                .isEmpty
                .doOnSuccess { if (!it) screen.displayAccountExistsError() }
        }.subscribe()

        disposable.add(checkAccountDisposable)

        val btnLoginClicks = screen.loginClicks

        // switchMapMaybe disposes an in-flight login when another click arrives, so only the
        // latest credentials can produce a result or an error message.
        val loginDisposable = btnLoginClicks.switchMapMaybe { params ->
            loginInteractor.execute(LoginInteractor.Argument(params.login, params.password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { screen.displayLoading() }
                .doAfterTerminate(screen::hideLoading)
                .doOnSuccess(::handleSuccessLogin)
                .toMaybe()
                // Errors are reported here and never terminate the click stream
                .onErrorComplete tag@{ thr ->
                    var isHandled = false
                    when (thr) {
                        is AccountAlreadyExists -> screen.displayAccountExistsError()
                        is HttpException -> if (thr.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            isHandled = true
                            screen.displayLoginError(messageService.getMessage(R.string.error_invalid_login))
                            screen.displayPasswordError(messageService.getMessage(R.string.error_invalid_password))
                        }
                        is DomainModelException -> {
                            // Each tagged state error is matched to a pair of login and password
                            // messages. For example, CannotBeBlankError tagged with
                            // Argument::login shows error_enter_login under the login field only.
                            // An error whose tag carries no property shows both texts, joined by a
                            // space, as one general message.
                            thr.forEach { tag, stateError ->
                                val property = tag?.property
                                val errors =
                                    when (stateError.exception) {
                                        is CannotBeBlankError -> {
                                            // One recognised entry marks the whole exception as
                                            // handled, even if other entries map to null.
                                            isHandled = true
                                            Pair(R.string.error_enter_login, R.string.error_enter_password)
                                        }
                                        is Password.InvalidPasswordLengthException -> {
                                            isHandled = true
                                            Pair(R.string.error_invalid_login, R.string.error_invalid_password)
                                        }
                                        else -> null
                                    }
                                if (errors != null) {
                                    val (errLogin, errPassw) = errors
                                    val login = messageService.getMessage(errLogin)
                                    val password = messageService.getMessage(errPassw)
                                    if (property == LoginInteractor.Argument::login) {
                                        screen.displayLoginError(login)
                                    } else if (property == LoginInteractor.Argument::password) {
                                        screen.displayPasswordError(password)
                                    } else {
                                        messageService.showErrorMessage("$login $password")
                                    }
                                }
                            }
                        }
                    }
                    if (!isHandled) errorHandler.handleError(thr)
                    info("LoginInteractor", thr)
                    // Returning true makes onErrorComplete swallow every error, so the click
                    // stream stays subscribed and a later click can retry; each error is logged
                    // first.
                    return@tag true
                }
        }.subscribeBy()

        disposable.add(loginDisposable)
    }

    // Cancels any pending logout timer first, so a repeated login never leaves a stale one behind.
    private fun handleSuccessLogin(account: Account) {
        workManager.cancelAllWorkByTag(LogoutWorker::class.java.name)
        // Outsourcer sessions are logged out automatically after a delay
        if (account.userType == UserType.OUTSOURCER) {
            // The request uses the same class-name tag that cancelAllWorkByTag targets, so the
            // next successful login cancels it; otherwise LogoutWorker runs after 10 minutes.
            val logoutRequest = OneTimeWorkRequest.Builder(LogoutWorker::class.java)
                .setInitialDelay(10L, TimeUnit.MINUTES)
                .addTag(LogoutWorker::class.java.name)
                .build()
            workManager.enqueue(listOf(logoutRequest))
        }
        screen.displaySuccessLogin(account)
    }
}
