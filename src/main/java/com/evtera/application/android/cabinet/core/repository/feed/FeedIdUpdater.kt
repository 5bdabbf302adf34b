/*
 * Maps a newly received feed act id to a Completable that renames the stored act from the captured
 * old id to that new id.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.toOptional

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

internal class FeedIdUpdater(
    private val repository: AndroidFeedChatRepository,
    private val oldId: Optional<FeedActId>
) : Function<FeedActId, Completable> {
    override fun apply(newId: FeedActId): Completable {
        return repository.feedRepository
            .updateFeedId(oldId.get(), newId)
            .doOnComplete {
                // doOnComplete runs only on success, so the repository's sending id moves to the
                // new id only after the rename has finished; an error leaves it unchanged.
                repository.sendingFeedActId.onNext(
                    newId.toOptional()
                )
            }
    }
}
