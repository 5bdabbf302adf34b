package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.internal.operators.single.SingleMap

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
    ): SingleMap<*, *>
}
