/*
 * Builds the send chain for one feed act. The repository prepares the message, then the act is
 * uploaded by the stored id, subscribed on the IO scheduler. Any error is replaced by a DAO write
 * that marks the act as ERROR. Upload state for the act is cleared once the chain completes or
 * fails.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class SendFeedActFunction(
    private val repository: AndroidFeedChatRepository,
    private val id: Optional<FeedActId>
) : Function<FeedAct, Completable> {

    override fun apply(feedAct: FeedAct): Completable {
        return repository
            .prepareMessage(feedAct)
            .flatMapCompletable(UploadMessageFunction(repository, id))
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(MarkMessageErrorFunction(repository, id))
            .doOnTerminate { repository.clearUploadStateFor(feedAct) }
    }
}
