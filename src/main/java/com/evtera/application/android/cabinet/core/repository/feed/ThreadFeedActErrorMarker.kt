/*
 * Error-handling function for thread message streams: whatever throwable arrives, it marks the act
 * stored under the captured old id as ERROR through the same DAO call FeedActErrorMarker uses.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.MessageSendStatus
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.functions.Function

internal class ThreadFeedActErrorMarker(
    private val repository: AndroidFeedChatRepository,
    private val oldId: Optional<FeedActId>
) : Function<Throwable, Any> {
    override fun apply(throwable: Throwable): Any {
        // The throwable is not read; oldId must hold a value, since get() is called here with no
        // check.
        return repository.feedActDao.updateSendStatus(
            oldId.get().value,
            MessageSendStatus.ERROR.mapToRoom()
        )
    }
}
