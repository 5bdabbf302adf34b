/*
 * Body of a disposable effect for the feed screen: it starts a search sync on the IO dispatcher,
 * sets chat badge visibility from the current search state and returns the cleanup from
 * onDisposeFeedActs.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedActsDisposableEffect(
    private val model: FeedActsViewModel,
    private val scope: CoroutineScope
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {

        scope.launch(Dispatchers.IO) {
            syncFeedActsSearch(model)
        }

        // Search counts as active for text longer than two characters or any filter, so "ab" alone
        // with no filters gives false.
        val isSearchActive =
            model.searchParamState.let { it.length > 2 } ||
                    model.filtersParamState.isNotEmpty()

        model.feedChatRepository.setChatBadgeVisibility(isSearchActive)

        return onDisposeFeedActs(model)

    }

}
