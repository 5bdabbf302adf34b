package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedUnreadRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The client's read marks. Reading goes to the server; the new unread state comes back over the
 * live channel and is stored with the topic or thread, where the getters read it.
 */
class AndroidFeedUnreadRepository(
    private val feedApi: FeedApi,
    private val feedTopicRepository: FeedTopicRepository,
    private val feedThreadRepository: FeedThreadRepository,
) : FeedUnreadRepository {

    override fun readAllClient(organizationId: OrganizationId, topicId: FeedTopicId): Completable =
        feedApi.readAllMessages(organizationId.value, topicId.value).ignoreElement()

    override fun getUnreadClient(organizationId: OrganizationId, topicId: FeedTopicId): Single<FeedUnreadState> =
        feedTopicRepository.getById(organizationId, topicId).map { it.userUnreadState!! }

    override fun readThreadAllClient(organizationId: OrganizationId, parentTopicId: FeedThreadId): Completable =
        feedApi.readThreadMessages(organizationId.value, null, parentTopicId.value).ignoreElement()

    override fun getThreadUnreadClient(organizationId: OrganizationId, parentTopicId: FeedThreadId): Single<FeedUnreadState> =
        feedThreadRepository.getByIdThread(organizationId, parentTopicId).map { it.userUnreadState!! }

    override fun setThreadUnreadClient(organizationId: OrganizationId, threadId: FeedThreadId, feedAct: FeedAct): Completable =
        feedApi.readThreadMessages(organizationId.value, feedAct.id.value, threadId.value).ignoreElement()

    override fun setUnreadClient(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        feedAct: FeedAct,
        mode: FeedMode
    ): Completable = feedApi.readMessage(organizationId.value, feedAct.id.value, topicId.value).ignoreElement()
}
