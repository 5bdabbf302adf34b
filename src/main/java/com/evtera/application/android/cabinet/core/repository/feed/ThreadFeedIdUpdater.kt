/*
 * Maps a newly received id for a thread message to a Completable that renames the stored act from
 * the captured old id to that new id.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.toOptional

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

internal class ThreadFeedIdUpdater(
    private val repository: AndroidFeedChatRepository,
    private val oldId: Optional<FeedActId>
) : Function<FeedActId, Completable> {
    override fun apply(newId: FeedActId): Completable {
        return repository.feedRepository
            .updateFeedId(oldId.get(), newId)
            .doOnComplete {
                // doOnComplete fires only when the rename succeeds, so the repository's sending
                // thread id points at the new id only once the stored act carries it; errors leave
                // it unchanged.
                repository.sendingThreadFeedActId.onNext(
                    newId.toOptional()
                )
            }
    }
}
