/*
 * Stores every argument of one FeedActsThreadLayout call, so Compose can run that composable again
 * later as a (Composer, Int) function. The captured state, callbacks and ids are reused as they
 * were, so a rerun shows the same thread, topic and organization. The changed value keeps the flag
 * bits of that first call.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.updateChangedFlags

import com.evtera.application.android.cabinet.workspace.feed.acts.views.NewMessageData
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

// Restarts FeedActsThreadLayout with the captured arguments on recomposition.
private class FeedActsThreadContent(
    private val mode: FeedMode,
    private val topicId: FeedTopicId,
    private val organizationId: OrganizationId,
    private val threadId: FeedThreadId,
    private val initMessageId: FeedActId?,
    private val state: ParcelableSnapshotMutableState,
    private val onSendMessage: (
        NewMessageData,
        FeedActType
    ) -> Unit,
    private val onSendAct: (
        NewMessageData,
        FeedActType
    ) -> Unit,
    private val onDismiss: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The force argument is ignored. The captured flags get bit 0x1 set and pass through
     * updateChangedFlags, so on this rerun the layout treats its parameters as forced to recompose
     * rather than skipping them as unchanged.
     */
    override fun invoke(composer: Composer, force: Int) =
        FeedActsThreadLayout(
            mode,
            topicId,
            organizationId,
            threadId,
            initMessageId,
            state,
            onSendMessage,
            onSendAct,
            onDismiss,
            composer,
            updateChangedFlags(changed or 0x1)
        )
}
