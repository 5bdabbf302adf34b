/*
 * Error handler for ContentResolverError: it claims only that error type and shows one fixed
 * localized message through the renderer, ignoring the error's details.
 */
package com.evtera.application.android.cabinet.core.errorHandler

import android.content.Context
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.contentResolver.ContentResolverError
import com.evtera.library.commons.errorHandler.BaseErrorHandler
import com.evtera.library.commons.errorHandler.ErrorRenderer

class ContentResolverErrorHandler(
    private val context: Context,
    private val errorRenderer: ErrorRenderer,
    private val errorAction: ErrorAction,
) : BaseErrorHandler() {

    /**
     * Subclasses of ContentResolverError match too, since the check is an is-test.
     */
    override fun canHandle(error: Throwable): Boolean {
        return error is ContentResolverError
    }

    override fun doHandle(error: Throwable) {
        errorRenderer.displayMessage(context.getString(R.string.error_handler_content_resolver))
    }
}
