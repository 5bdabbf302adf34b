/*
 * Maps a feed act to the result of uploading the message stored under the captured old id.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.functions.Function

internal class MessageUploader(
    private val repository: AndroidFeedChatRepository,
    private val oldId: Optional<FeedActId>
) : Function<FeedAct, Any> {
    /**
     * The incoming act is ignored; only oldId, which must hold a value, chooses the message to
     * upload.
     */
    override fun apply(act: FeedAct) = repository.feedRepository.uploadMessage(oldId.get())
}
