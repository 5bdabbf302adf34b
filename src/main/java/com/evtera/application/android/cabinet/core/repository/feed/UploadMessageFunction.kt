/*
 * Maps a prepared feed act to the feed repository's upload of the act id captured at construction.
 * The incoming act itself is never read.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class UploadMessageFunction(
    private val repository: AndroidFeedChatRepository,
    private val id: Optional<FeedActId>
) : Function<FeedAct, CompletableSource> {
    /**
     * get() is called on every apply, so the id Optional must be filled before the chain runs.
     */
    override fun apply(feedAct: FeedAct): CompletableSource {
        return repository.feedRepository.uploadMessage(id.get())
    }
}
