/*
 * Error handler that accepts any throwable, reports it to Crashlytics and then picks a reaction. A
 * 401 HTTP response removes the stored account and returns to the launch screen, AccountNotFound
 * goes there directly, and anything else shows a generic localized message.
 */
package com.evtera.application.android.cabinet.core.errorHandler

import android.content.Context
import com.evtera.application.cabinet.domain.repository.account.AccountRepository
import com.evtera.application.cabinet.domain.repository.account.errors.AccountNotFound
import com.evtera.cabinet1c.R
import com.evtera.library.commons.errorHandler.BaseErrorHandler
import com.evtera.library.commons.errorHandler.ErrorRenderer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.HttpURLConnection
import retrofit2.HttpException

class DefaultErrorHandler(
    private val context: Context,
    private val accountRepository: AccountRepository,
    private val errorRenderer: ErrorRenderer,
    private val errorAction: ErrorAction,
) : BaseErrorHandler() {

    override fun canHandle(error: Throwable): Boolean {
        // Returning true for every error means this handler never declines one, whatever its type.
        return true
    }

    override fun doHandle(error: Throwable) {
        // Reporting comes before the branch, so the 401 and missing-account cases are logged as
        // well.
        FirebaseCrashlytics.getInstance().recordException(error)
        when {
            error is HttpException && error.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> {
                // On 401 the stored account is removed on the IO scheduler. The launch screen
                // opens once removal succeeds or fails, from that background thread.
                accountRepository.remove()
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { errorAction.toLaunchScreen() }
                    .subscribeBy(onError = { errorAction.toLaunchScreen() })
            }
            // Navigation here runs on the caller's thread, unlike in the 401 branch.
            error is AccountNotFound -> {
                errorAction.toLaunchScreen()
            }
            else -> {
                errorRenderer.displayMessage(context.getString(R.string.error_handler_default))
            }
        }
    }
}
