/*
 * Callback that asks the chat repository to cancel sending one file that belongs to this item's
 * message in the current thread.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.cabinet.domain.model.core.file.FileId

class FileCancelHandler(
    private val item: MessageItem,
    private val model: FeedActsThreadViewModel
) : (FileId) -> Unit {
    override fun invoke(fileId: FileId) {
        val feedActId = item.message.id
        val thread = model.feedThreadId
        // The organization and thread are read from the view model at call time, and the message
        // id comes from the item fixed at construction. subscribe() starts the request, and
        // nothing observes its result.
        model.feedChatRepository.cancelThreadSendingFile(
            model.organizationId,
            thread,
            feedActId,
            fileId
        ).subscribe()
    }
}
