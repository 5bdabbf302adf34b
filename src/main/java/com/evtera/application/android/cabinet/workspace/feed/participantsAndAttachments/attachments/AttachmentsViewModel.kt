/*
 * Holds the organization, optional topic and interactor that the provider reads to build data
 * sources. getAttachments chains the pager, the header-inserting flow and caching in that order,
 * so headers are built once and kept with the cached pages.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.attachments

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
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
     * The two kinds of row the list shows: a file, or a day header carrying the date of the first
     * file of that day.
     */
    sealed class AttachmentsItem {

        data class Attachment(val file: File) : AttachmentsItem()
        data class Header(val date: Date) : AttachmentsItem()
    }

    /** Files of the chat page by page, with a date header before each day. */
    fun getAttachments(): Flow<PagingData<AttachmentsItem>> =
        AttachmentsPagingFlow(
            Pager(PagingConfig(pageSize = 20), pagingSourceFactory = AttachmentsDataSourceProvider(this)::invoke).flow
        ).cachedIn(viewModelScope)

}
