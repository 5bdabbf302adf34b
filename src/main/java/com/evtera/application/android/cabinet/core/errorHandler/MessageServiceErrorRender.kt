/*
 * Routes error messages to MessageService.showErrorMessage, so handlers can report errors through
 * that service rather than through a UI component directly.
 */
package com.evtera.application.android.cabinet.core.errorHandler

import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.library.commons.errorHandler.ErrorRenderer

class MessageServiceErrorRender(
    private val messageService: MessageService,
) : ErrorRenderer {

    override fun displayMessage(message: String) {
        messageService.showErrorMessage(message)
    }
}
