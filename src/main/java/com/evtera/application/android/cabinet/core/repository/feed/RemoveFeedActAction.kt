/*
 * Action that deletes one feed act, keyed by act, topic and organization, from the database, then
 * clears the repository's sending feed act id if it pointed at that act.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull

import io.reactivex.rxjava3.functions.Action

internal class RemoveFeedActAction(
    private val repository: AndroidFeedChatRepository,
    private val feedActId: FeedActId,
    private val topicId: FeedTopicId,
    private val organizationId: OrganizationId
) : Action {
    override fun run() {
        repository.feedActDao.remove(
            feedActId.value,
            topicId.value,
            organizationId.value
        )
        with(repository.sendingFeedActId) {
            // value!! requires the subject to hold an Optional already; only a matching id is
            // reset, so a sending id for another act is kept.
            if (value!!.orNull() == feedActId) onNext(Optional())
        }
    }
}
