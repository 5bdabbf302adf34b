/*
 * Fetches a feed's attachment list for an organization from FeedApi and turns the response into
 * domain attachments. Optional count, file and topic filters pass through to the API call. Each
 * returned item is mapped using the injected server, and the list is made immutable inside the API
 * call's own map, so the result keeps the API's return wrapper.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedAttachmentsRepository

import kotlinx.collections.immutable.toImmutableList

class AndroidFeedAttachmentsRepository(
    private val feedApi: FeedApi,
    private val server: CabinetContracts.Server,
) : FeedAttachmentsRepository {

    /**
     * A null number, id or topicId is sent as null rather than given a default. The file is sent
     * by its serverId, and v2 is always 1.
     */
    override fun get(
        number: Int?,
        id: FileId?,
        organizationId: OrganizationId,
        topicId: FeedTopicId?,
    ) = feedApi.getAttachmentsList(
        organizationId = organizationId.value,
        amount = number,
        fileId = id?.serverId,
        topicId = topicId?.value,
        v2 = 1,
    ).map { attachments ->
        attachments.map { it.mapToDomain(server) }.toImmutableList()
    }

}
