/*
 * Reads the threads of the view model's current feed topic, or an empty list when no topic is set,
 * for the dialog's derived state.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.model.core.feed.FeedThread

@Suppress("ktlint:standard:class-naming")
internal class CurrentTopicThreads(
    private val fragment: ThreadDialogFragment,
): () -> List<FeedThread> {
    override fun invoke() = fragment.viewModel.currentFeedTopic?.threads ?: emptyList()
}
