/*
 * Error handler for server and network failures. canHandle claims HTTP 5xx, HTTP 400 and a set of
 * socket, connection and I/O exceptions. doHandle reports the error to Crashlytics, picks a
 * localized or server-provided message for it, and shows that message only when one was found.
 */
package com.evtera.application.android.cabinet.core.errorHandler

import android.content.Context
import com.evtera.application.android.cabinet.persistence.api.response.ErrorResponse
import com.evtera.cabinet1c.R
import com.evtera.library.commons.errorHandler.BaseErrorHandler
import com.evtera.library.commons.errorHandler.ErrorRenderer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.serialization.json.Json
import retrofit2.HttpException

class RequestErrorHandler(
    private val context: Context,
    private val errorRenderer: ErrorRenderer,
    private val errorAction: ErrorAction,
    private val json: Json,
) : BaseErrorHandler() {

    override fun canHandle(error: Throwable): Boolean {
        // Kotlin's && binds tighter than ||, so each HTTP code test applies only together with its
        // own is-check.
        return error is HttpException && error.code() in 500..599 ||
                error is HttpException && error.code() == HttpURLConnection.HTTP_BAD_REQUEST ||
                error is ConnectException ||
                error is SocketTimeoutException ||
                error is SocketException ||
                error is UnknownHostException ||
                error is InterruptedIOException

    }

    override fun doHandle(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
        val message = when {
            error is HttpException && error.code() in 500..599 -> {
                context.getString(R.string.error_handler_http)
            }
            error is HttpException && error.code() == HttpURLConnection.HTTP_BAD_REQUEST -> {
                // The error body is read, and so consumed, once; when there is no response or no
                // body the message stays null and nothing is shown.
                error.response()?.errorBody()?.string()?.let { body ->
                    runCatching {
                        // A message such as "Bad\nrequest" in the decoded error field becomes "Bad
                        // request"; a null error field also leaves the message null.
                        json.decodeFromString(
                            ErrorResponse.serializer(),
                            body
                        ).error?.replace('\n', ' ')
                    }.getOrElse {
                        // Any decoding failure, such as a body that is not ErrorResponse JSON,
                        // falls back to the generic message.
                        context.getString(R.string.error_handler_default)
                    }
                }
            }
            error is InterruptedIOException ||
                    error is UnknownHostException ||
                    error is ConnectException ||
                    error is SocketException ||
                    error is SocketTimeoutException -> {
                context.getString(R.string.error_handler_connect)
            }
            else -> {
                null
            }
        }
        if (message != null) {
            errorRenderer.displayMessage(message)
        }
    }
}
