/*
 * Chain of error handlers in which each one either handles an error itself or passes it to the
 * next. orElse appends a handler to the tail and returns the receiver, so calls can be chained.
 */
package com.evtera.library.commons.errorHandler

abstract class BaseErrorHandler : ErrorHandler {

    private var nextErrorHandler: BaseErrorHandler? = null

    abstract fun canHandle(error: Throwable): Boolean

    final override fun handleError(error: Throwable) {
        if (canHandle(error))
            doHandle(error)
        else nextErrorHandler?.handleError(error) ?: throw error
    }

    final override fun orElse(handler: ErrorHandler): BaseErrorHandler {
        setNextErrorHandler(handler)
        return this
    }

    /**
     * Walks to the end of the chain before linking, so handlers run in the order they were added.
     */
    fun setNextErrorHandler(handler: ErrorHandler) {
        if (nextErrorHandler == null)
            // Throws ClassCastException when the handler is not a BaseErrorHandler.
            nextErrorHandler = handler as BaseErrorHandler
        else nextErrorHandler!!.setNextErrorHandler(handler)
    }

    abstract fun doHandle(error: Throwable)

}
