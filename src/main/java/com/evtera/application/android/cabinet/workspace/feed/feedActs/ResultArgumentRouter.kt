/*
 * Routes the result from the participants and attachments screen. A thread id opens that thread at
 * the message; otherwise the chat opens at the message, with false as its last argument.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.ParticipantsAndAttachmentsActivityContract
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

class ResultArgumentRouter(
    private val routerThreadMain: (FeedActId, FeedThreadId) -> Unit,
    private val routerChatMain: (FeedActId, FeedTopicId, Boolean) -> Unit
) : (ParticipantsAndAttachmentsActivityContract.ResultArgument?) -> Unit {

    override fun invoke(arg: ParticipantsAndAttachmentsActivityContract.ResultArgument?) {

        // A null result does nothing, and a thread id takes priority over a topic id.
        arg?.let { target ->

            target.threadId?.let { threadId ->

                routerThreadMain(target.messageId, threadId)

            }?:let {

                target.topicId?.let { topicId ->

                    routerChatMain(target.messageId, topicId, false)

                }?:let {

                    // If neither id is set, the chat route still runs, using this fixed constant
                    // as the topic id.
                    routerChatMain(target.messageId, FeedTopicId("00000000-0000-0000-0000-000000000000"), false)

                }

            }
        }
    }
}
