/*
 * Error handler that ignores the Throwable it gets and returns a Completable DAO update setting
 * the stored act's send status to the Room form of ERROR. The caller's chain then ends with the
 * result of that write.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.MessageSendStatus
import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class MarkMessageErrorFunction(
    private val repository: AndroidFeedChatRepository,
    private val id: Optional<FeedActId>
) : Function<Throwable, CompletableSource> {
    override fun apply(t: Throwable): CompletableSource {
        // The act id is read with get(), so the Optional must already hold the id of the act being
        // sent.
        return repository
            .feedActDao.updateSendStatus(
                id.get().value,
                MessageSendStatus.ERROR.mapToRoom()
            )
    }
}
