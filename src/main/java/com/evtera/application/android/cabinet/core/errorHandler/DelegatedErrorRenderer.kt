/*
 * Adapts a (String) -> Unit callback to ErrorRenderer, passing each message through unchanged.
 */
package com.evtera.application.android.cabinet.core.errorHandler

import com.evtera.library.commons.errorHandler.ErrorRenderer

class DelegatedErrorRenderer(
    private val showMessage: (String) -> Unit,
) : ErrorRenderer {

    override fun displayMessage(message: String) {
        showMessage(message)
    }
}
