/*
 * Runs a feed search for each query string, and each search gets its own new coroutine in the
 * scope's context.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchQueryAction(
    private val viewModel: FeedActsViewModel,
    private val scope: CoroutineScope
) : (String) -> Unit {

    override fun invoke(query: String) {
        scope.launch {
            viewModel.searchFeedActs(query)
        }
    }
}
