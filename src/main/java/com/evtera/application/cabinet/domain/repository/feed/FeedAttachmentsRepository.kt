package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.application.cabinet.domain.model.core.file.File
import kotlinx.collections.immutable.ImmutableList
import io.reactivex.rxjava3.core.Single
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId


interface FeedAttachmentsRepository {
    /**
     * Every filter except organizationId is nullable: limit, fileId and topic may each be passed
     * as null.
     */
    fun get(
        number: Int?,
        id: FileId?,
        organizationId: OrganizationId,
        topicId: FeedTopicId?,
    ): Single<ImmutableList<File>>
}
