/*
 * Fetches one page of file attachments for a feed topic in an organization as a Single immutable
 * list. The argument's fields are renamed on the way to the repository: amount becomes number and
 * lastId becomes id.
 */
package com.evtera.application.cabinet.domain.useCase.feed

import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedAttachmentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

import kotlinx.collections.immutable.ImmutableList

class GetFeedAttachmentsInteractor(
    internal val feedAttachmentsRepository: FeedAttachmentsRepository
) : Interactor<GetFeedAttachmentsInteractor.Argument, Single<ImmutableList<File>>> {

    data class Argument(
        val amount: Int,
        val lastId: FileId?,
        val organizationId: OrganizationId,
        val topicId: FeedTopicId,
    )

    override fun execute(
        argument: Argument
    ): Single<ImmutableList<File>> = feedAttachmentsRepository.get(
        number = argument.amount,
        id = argument.lastId,
        organizationId = argument.organizationId,
        topicId = argument.topicId
    )
}
