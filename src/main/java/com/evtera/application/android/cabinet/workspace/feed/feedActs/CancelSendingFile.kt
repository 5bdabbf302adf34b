/*
 * Asks the feed chat repository to cancel sending one file of a message, addressed by
 * organization, topic, act and file id.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.model.core.file.FileId

public class CancelSendingFile(
    private val model: FeedActsViewModel,
    private val message: MessageItem
) : kotlin.Function1<FileId, kotlin.Unit> {
  override fun invoke(fileId: FileId) {
    val actId = this.message.message.id
    val topicId = this.model.feedTopicId
    // Subscribed with no handlers, so the call returns without waiting for a result.
    this.model.feedChatRepository.cancelSendingFile(this.model.organizationId, topicId, actId, fileId).subscribe()
    return Unit
  }
}
