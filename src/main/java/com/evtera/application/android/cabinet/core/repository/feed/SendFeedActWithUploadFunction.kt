/*
 * Builds the send chain for one feed act. The repository prepares the message and uploads the act
 * by the stored id on the IO scheduler. Any failure is turned into a DAO write that marks the act
 * as ERROR.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

class SendFeedActWithUploadFunction(
    private val repository: AndroidFeedChatRepository,
    private val id: Optional<FeedActId>
) : Function<FeedAct, Completable> {

    override fun apply(feedAct: FeedAct): Completable {
        return repository
            .prepareMessage(feedAct)
            .flatMapCompletable(UploadMessageFunction(repository, id))
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext(MarkMessageErrorFunction(repository, id))
            .doOnTerminate {
                // Runs after the resume step, so cleanup happens on success and also when the
                // ERROR write itself fails, but not on disposal.
                repository.clearUploadStateFor(feedAct)
            }
    }
}
