/*
 * Handles a failed attachments load by logging the throwable through the view model's logger, then
 * passing it to the shared error handler.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.attachments

import org.jetbrains.anko.info

class GetAttachmentsErrorHandler(private val model: AttachmentsViewModel) {

    operator fun invoke(e: Throwable) {
        model.info("getChatAttachmentsInteractor", e)
        model.errorHandler.handleError(e)
    }
}
