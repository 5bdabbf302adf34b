/*
 * Holds two callbacks, each taking a feed act id and an approve action: one for messages, one for
 * assignments.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

data class FeedActionArg(
    val approveMessage: (FeedActId, ApproveAction) -> Unit,
    val approveAssignment: (FeedActId, ApproveAction) -> Unit,
)
