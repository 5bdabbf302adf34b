/*
 * Action that deletes one thread message, keyed by act, thread and organization, from the
 * database, then clears the repository's sending thread feed act id if it named that message.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull

import io.reactivex.rxjava3.functions.Action

internal class RemoveThreadMessageAction(
    private val repository: AndroidFeedChatRepository,
    private val feedActId: FeedActId,
    private val threadId: FeedThreadId,
    private val organizationId: OrganizationId
) : Action{
    override fun run() {
        repository.feedActDao.removeThreadMessage(
            feedActId.value,
            threadId.value,
            organizationId.value
        )
        with(repository.sendingThreadFeedActId) {
            // value!! requires the thread subject to hold an Optional already; the reset happens
            // only when the stored id equals this act's id, so any other id stays.
            if (value!!.orNull() == feedActId) onNext(Optional())
        }

    }
}
