/*
 * Builds the intent that launches ParticipantsAndAttachmentsActivity, passing the organization id
 * and an optional topic id as string extras. Turns the activity's reply into a ResultArgument
 * pointing at a message, with its topic and thread when present. Any other reply becomes null, so
 * callers receive null both on cancel and when no message was chosen.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

class ParticipantsAndAttachmentsActivityContract : ActivityResultContract<ParticipantsAndAttachmentsActivityContract.InputArgument, ParticipantsAndAttachmentsActivityContract.ResultArgument?>() {

    override fun createIntent(context: Context, input: InputArgument): Intent {
        return Intent(context, ParticipantsAndAttachmentsActivity::class.java)
            .putExtra("organizationId", input.organizationId.value)
            .putExtra("topicId", input.topicId?.value)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ResultArgument? {
        val messageId = intent?.getStringExtra("messageId")
        val topicId = intent?.getStringExtra("topicId")
        val threadId = intent?.getStringExtra("threadId")

        // Only messageId is checked. For example, RESULT_OK with messageId " " yields null, and
        // RESULT_CANCELED with a valid id also yields null.
        return if (resultCode == Activity.RESULT_OK && !messageId.isNullOrBlank()) {
            ResultArgument(
                topicId = topicId?.let(::FeedTopicId),
                threadId = threadId?.let(::FeedThreadId),
                messageId = FeedActId(messageId)
            )
        } else {
            null
        }
    }

    data class InputArgument(
        val organizationId: OrganizationId,
        val topicId: FeedTopicId?,
    )

    /**
     * messageId is non-null because parseResult returns null instead of a result without a
     * message.
     */
    data class ResultArgument(
        val topicId: FeedTopicId?,
        val threadId: FeedThreadId?,
        val messageId: FeedActId,
    )
}
