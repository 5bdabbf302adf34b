/*
 * Loads chat attachments for paging by keyset: each page asks the repository for up to loadSize
 * files after a given file id, optionally within one topic of the organization. The Paging library
 * calls loadSingle with the key from the previous page; the last file's identity becomes the next
 * key, and loading stops on the first short page. Paging never runs backwards because prevKey is
 * always null.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.attachments

import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource

import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedAttachmentsInteractor

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class AttachmentsDataSource(
    val getFeedAttachmentsInteractor: GetFeedAttachmentsInteractor,
    val organizationId: OrganizationId,
    val topicId: FeedTopicId?
) : RxPagingSource<FileId, File>() {

    /**
     * Null means a refresh restarts from the first page (key null) rather than near the visible
     * position.
     */
    override fun getRefreshKey(state: PagingState<FileId, File>): FileId? = null

    override fun loadSingle(params: LoadParams<FileId>)
            : Single<LoadResult<FileId, File>> {
        val origin: FileId? = params.key
        val limit: Int = params.loadSize
        // Example: with pageSize 20 the first load asks 60 files with origin null; a following
        // page of 12 files ends the list.
        return getFeedAttachmentsInteractor.feedAttachmentsRepository.get(limit, origin, organizationId, topicId)
            .subscribeOn(Schedulers.io())
            .map<LoadResult<FileId, File>> {
                LoadResult.Page(
                    data = it,
                    prevKey = null,
                    // A short page means there is nothing more to load
                    nextKey = if (it.size < params.loadSize) null else it.lastOrNull()?.identity
                )
            }
            .onErrorReturn { LoadResult.Error(it) }
    }
}
