/*
 * Turns each emitted chat state into a sync Completable for this organization, choosing the topic
 * argument from the feed mode. It implements an RxJava Function, so it can serve as a mapping step
 * in a stream.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.ChatState
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

internal class SyncFeedTopicsModeMapper(
    private val repository: AndroidFeedTopicRepository,
    private val organizationId: OrganizationId,
) : Function<ChatState, Completable> {

    // Picks the topic to sync by the position of the feed mode.
    override fun apply(state: ChatState): Completable {
        // Ordinals follow FeedMode declaration order, so reordering or adding constants changes
        // the branch taken. Any ordinal above 3 throws NoWhenBranchMatchedException.
        return when (state.feedMode.ordinal) {
            0 -> repository.syncForMode(organizationId, null)
            1 -> repository.syncForMode(organizationId, "00000000-0000-0000-0000-000000000000")
            2 -> repository.syncForMode(organizationId, state.defaultTopicId)
            3 -> repository.syncForMode(organizationId, null)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
