/*
 * Handles a request to show one chat topic by changing activity state in three steps. It first
 * selects the chat item in the bottom navigation. It then points the activity's feed navigation
 * state at the topic list. Last, it points the chat fragment's own navigation state at the topic
 * for the given organization.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.android.cabinet.workspace.feed.FeedFragment
import com.evtera.application.android.cabinet.workspace.feed.FeedNavigationState
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.cabinet1c.R

// Switches to the chat tab and opens the given topic of the given organization.
class OpenChatTopicAction(
    private val activity: WorkspaceActivity,
) : (Pair<OrganizationId, FeedTopicId>) -> Unit {
    override fun invoke(details: Pair<OrganizationId, FeedTopicId>) {
        // The pair's first value is the organization and its second value is the topic.
        val (organizationId, topicId) = details
        activity.workspaceLayout.bottomNavigationView.selectedItemId = R.id.menuChat
        activity.feedNavigationState.navigationInitState = FeedFragment.OpenScreenArgument.FeedTopics
        activity.adapter.chatFragment.apply {
            // Only the fragment's state names the exact topic; FeedAct receives null as its first
            // argument.
            feedNavigationState.navigationInitState =
                FeedFragment.OpenScreenArgument.FeedAct(
                    null,
                    topicId,
                    organizationId,
                )
        }
    }
}
