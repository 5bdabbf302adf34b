/*
 * Rebuilds a call to FeedActsLayout from values captured at construction, so the Compose runtime
 * can rerun that composable when it recomposes. The composer it receives is passed straight
 * through, and the flags are derived from the captured changedFlags.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

/** Restarts [FeedActsLayout] with the captured arguments on recomposition. */
class FeedActsLayoutRestartLambda(
    private val feedMode: FeedMode,
    private val defaultTopicId: FeedTopicId,
    private val organizationId: OrganizationId,
    private val topicId: FeedTopicId,
    private val initMessageId: FeedActId,
    private val state: MutableState<*>,
    private val onOpenThread: (FeedActId, FeedThreadId) -> Unit,
    private val onOpenTopicThread: (FeedActId, FeedThreadId) -> Unit,
    private val onBack: () -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 0 marks the call as forced, so the restarted composable does not skip.
        // updateChangedFlags then adjusts the remaining bits for the restart; for example,
        // captured flags of 6 become 7 before that adjustment.
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        // The arguments are positional and must follow the order of FeedActsLayout's parameters,
        // with composer and flags last.
        FeedActsLayout(
            feedMode,
            defaultTopicId,
            organizationId,
            topicId,
            initMessageId,
            state,
            onOpenThread,
            onOpenTopicThread,
            onBack,
            composer,
            updatedFlags
        )
    }
}
