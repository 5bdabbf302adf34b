/*
 * Opens a feed act from the task detail screen by starting the workspace activity with the
 * "message" argument, the activity's organization id and the given topic and act ids.
 */
package com.evtera.application.android.cabinet.workspace.tasks.taskDetail

import com.evtera.application.android.cabinet.workspace.WorkspaceActivity
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

class TaskDetailFeedActOpener(
    private val activity: TaskDetailActivity
) : (FeedTopicId, FeedActId) -> Unit {
    override fun invoke(feedTopicId: FeedTopicId, feedActId: FeedActId) {
        // The organization id is read from the activity on each call, not captured when the opener
        // is built.
        activity.startActivity(
            WorkspaceActivity.getIntent(
                activity,
                "message",
                activity.organizationId.value,
                null,
                null,
                feedActId.value,
                feedTopicId.value,
                null
            )
        )
    }
}
