/*
 * Contract for handling a Throwable and attaching a fallback handler.
 */
package com.evtera.library.commons.errorHandler

interface ErrorHandler {

    fun handleError(error: Throwable)
    fun orElse(handler: ErrorHandler): BaseErrorHandler

}
