/*
 * Turns change-password clicks from the screen into interactor calls, shows a loading state around
 * each request, and shows success once the request completes. Failures go to the screen as field
 * errors. Domain validation errors are routed by the argument property they are tagged with, and
 * the fields of a decoded HTTP 400 body are shown the same way. Any failure that nothing displayed
 * goes to the generic error handler. Every error is then swallowed, so the click stream stays
 * subscribed.
 */
package com.evtera.application.android.cabinet.workspace.settings.changePassword

import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.persistence.api.response.error.UpdatePasswordErrorResponse
import com.evtera.application.cabinet.domain.model.core.authenticate.account.Password
import com.evtera.application.cabinet.domain.model.errors.CannotBeBlankError
import com.evtera.application.cabinet.domain.useCase.ChangePasswordInteractor
import com.evtera.library.commons.architecture.domain.exception.DomainModelException
import com.evtera.library.commons.architecture.domain.exception.forEach
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.serialization.json.Json
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import retrofit2.HttpException
import java.net.HttpURLConnection

class ChangePasswordPresenter(
    screen: ChangePasswordScreen,
    private val changePasswordInteractor: ChangePasswordInteractor,
    private val messageService: MessageService,
    private val errorHandler: ErrorHandler,
    private val json: Json
) : RxPresenter<ChangePasswordScreen>(screen), AnkoLogger {

   /**
    * The whole pipeline is built here and its disposable is added to the presenter's container, so
    * it is disposed together with the presenter.
    */
   override fun onSubscribe() {
        super.onSubscribe()

        // Through switchMap, a newer click disposes the request still in flight, so only the
        // latest request reaches the screen. The interactor runs on io, while the outer
        // subscribeOn on main makes displayLoading run on the main thread.
        screen.changePasswordClicks.switchMapCompletable { changePasswordArgs ->
            changePasswordInteractor.execute(
                ChangePasswordInteractor.Argument(
                    changePasswordArgs.oldPassword,
                    changePasswordArgs.newPassword,
                    changePasswordArgs.retryPassword
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { screen.displayLoading() }
                .doAfterTerminate { screen.hideLoading() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnError { throwable ->
                    // Set once the error has been shown to the user; otherwise the generic handler takes it
                    var handled = false

                    // The error is mapped to the screen before onErrorComplete swallows it. The
                    // handled flag is shared across every branch and every entry, so the fallback
                    // below runs only if nothing was shown.
                    when (throwable) {
                        is DomainModelException -> {
                            // Each (tag, error) pair is visited, so several fields can show errors
                            // from one failure.
                            throwable.forEach(
                                { tag, error ->
                                    val message = when (error.exception) {
                                        is Password.InvalidPasswordLengthException -> {
                                            handled = true
                                            messageService.getMessage(
                                                com.evtera.cabinet1c.R.string.error_password_length,
                                                0
                                            )
                                        }

                                        is ChangePasswordInteractor.NewPasswordsNotMatchException -> {
                                            handled = true
                                            messageService.getMessage(com.evtera.cabinet1c.R.string.change_password_error_passwords_not_match)
                                        }

                                        is CannotBeBlankError -> {
                                            handled = true
                                            messageService.getMessage(com.evtera.cabinet1c.R.string.error_require_field)
                                        }

                                        else -> {
                                            // An unrecognized exception shows nothing. If another
                                            // entry in the same failure was recognized, handled is
                                            // already true and this entry is dropped without
                                            // reaching the error handler.
                                            null
                                        }
                                    }

                                    message?.let {
                                        // A null tag gives a null property, which falls through to
                                        // the general error message.
                                        val property = tag?.property

                                        // The tag's property is compared by equality with the
                                        // Argument property references, which picks the field that
                                        // receives the message.
                                        when (property) {
                                            ChangePasswordInteractor.Argument::oldPassword -> {
                                                screen.displayOldPasswordError(it)
                                            }

                                            ChangePasswordInteractor.Argument::newPassword -> {
                                                screen.displayNewPasswordError(it)
                                            }

                                            ChangePasswordInteractor.Argument::retryPassword -> {
                                                screen.displayRetryPasswordError(it)
                                            }

                                            else -> {
                                                // Messages whose property matches none of the three
                                                // fields are shown as a general error rather than
                                                // against a field.
                                                messageService.showErrorMessage(it)
                                            }
                                        }
                                    }
                                }
                            )
                        }

                        is HttpException -> {
                            // Only 400 bodies are parsed. Any other status code leaves handled
                            // false and goes to the error handler.
                            if (throwable.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                                throwable.response()?.errorBody()?.run { string() }?.let { body ->
                                    runCatching {
                                        // runCatching swallows a decode failure, and also any
                                        // exception thrown by the screen calls inside it. If
                                        // nothing was set before that point, the original
                                        // HttpException reaches the error handler.
                                        json.decodeFromString(UpdatePasswordErrorResponse.serializer(), body)
                                            .also { errorResponse ->
                                                errorResponse.actual?.also {
                                                    // Each non-null field is shown independently. For
                                                    // example, a body with only error set shows one
                                                    // general message and still counts as handled.
                                                    handled = true
                                                    screen.displayOldPasswordError(it)
                                                }

                                                errorResponse.new?.also {
                                                    handled = true
                                                    screen.displayNewPasswordError(it)
                                                }

                                                errorResponse.error?.also { errorMessage ->
                                                    handled = true
                                                    messageService.showErrorMessage(errorMessage)
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    }

                    // Reached for unknown throwables, unmatched domain errors and unparsed HTTP
                    // responses.
                    if (!handled) {
                        errorHandler.handleError(throwable)
                    }
                }
                .doOnComplete {
                    // Runs only when the interactor completes without error, after hideLoading has
                    // already run.
                    screen.displaySuccessChanged()

                }.onErrorComplete { throwable ->
                    info("ChangePasswordInteractor", throwable)
                    // Returning true turns every error into completion, so the inner stream never
                    // errors the outer switchMap. Without this, one failure would end the
                    // subscription and later clicks would be ignored.
                    true
                }
        }.subscribe()
            .also { disposable.add(it) }
    }

}
