/*
 * Launches the participants and attachments screen for an organization through an Activity Result
 * launcher and picks, by feed mode, whether to pass a topic id.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.activity.compose.ManagedActivityResultLauncher

import com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.ParticipantsAndAttachmentsActivityContract
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

class ParticipantsLaunchAction(
    private val launcher: ManagedActivityResultLauncher<ParticipantsAndAttachmentsActivityContract.InputArgument, ParticipantsAndAttachmentsActivityContract.ResultArgument?>,
    private val organizationId: OrganizationId,
    private val feedMode: FeedMode,
    private val topicId: FeedTopicId
) : () -> Unit {

    override fun invoke() {
        // In SINGLE_TOPIC mode the topic id is dropped, so a topicId T gives the input
        // (organizationId, null); any other mode gives (organizationId, T).
        val newTopicId = if (feedMode == FeedMode.SINGLE_TOPIC) {
            null
        } else {
            topicId
        }
        launcher.launch(ParticipantsAndAttachmentsActivityContract.InputArgument(organizationId, newTopicId))
    }
}
