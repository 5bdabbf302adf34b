/*
 * Action that, when run, publishes its captured Optional id, whether empty or not, as the
 * repository's current sending thread feed act id.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.functions.Action

internal class SetSendingThreadFeedActIdAction(
    private val repository: AndroidFeedChatRepository, private val optional: Optional<FeedActId>
) : Action {
    override fun run() {
        repository.sendingThreadFeedActId.onNext(optional)
    }
}
