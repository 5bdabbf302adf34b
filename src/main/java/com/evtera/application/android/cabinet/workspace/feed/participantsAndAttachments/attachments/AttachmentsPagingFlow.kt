/*
 * Turns each PagingData of files from the pager into list items, wrapping every file and inserting
 * date headers, and re-emits one result per upstream generation. Dates are compared as yyyyMMdd
 * strings in the default locale and time zone, so only the calendar day counts.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.attachments

import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.insertSeparators
import androidx.paging.map

import com.evtera.application.cabinet.domain.model.core.file.File

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AttachmentsPagingFlow(private val upstream: Flow<PagingData<File>>)
    : Flow<PagingData<AttachmentsViewModel.AttachmentsItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<AttachmentsViewModel.AttachmentsItem>>) {
        upstream.collect { currentPage ->
            val events = currentPage
                .map { AttachmentsViewModel.AttachmentsItem.Attachment(it) }
                // Date header before the first item and wherever the calendar date changes
                .insertSeparators(TerminalSeparatorType.FULLY_COMPLETE) { before, after ->
                    if (after != null && before == null) AttachmentsViewModel.AttachmentsItem.Header(after.file.date!!)
                    else if (after != null && SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(before!!.file.date!!) != SimpleDateFormat(
                            "yyyyMMdd",
                            Locale.getDefault()
                        ).format(after.file.date!!)
                    ) AttachmentsViewModel.AttachmentsItem.Header(after.file.date!!)
                    else null
                }
            collector.emit(events)
        }
    }
}
