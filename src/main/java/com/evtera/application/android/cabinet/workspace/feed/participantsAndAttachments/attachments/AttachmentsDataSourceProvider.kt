/*
 * Supplies the pager's source factory, building a new data source from the view model's current
 * fields on each call, since each paging generation needs its own instance.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.attachments

class AttachmentsDataSourceProvider(private val model: AttachmentsViewModel) {

    operator fun invoke() =
        AttachmentsDataSource(
            model.getFeedAttachmentsInteractor,
            model.organizationId,
            model.topicId
        )
}
