package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.attachments

import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedAttachmentsInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler

import java.util.Date

import org.jetbrains.anko.AnkoLogger

class AttachmentsViewModel(
    val organizationId: OrganizationId,
    val topicId: FeedTopicId?,
    val getFeedAttachmentsInteractor: GetFeedAttachmentsInteractor,
    val errorHandler: ErrorHandler
) : RxViewModel(), AnkoLogger {

    /**
     * List rows: an Attachment wraps a file, and a Header holds the date of the next file.
     */
    sealed class AttachmentsItem {

        data class Attachment(val file: File) : AttachmentsItem()
        data class Header(val date: Date) : AttachmentsItem()
    }

}
