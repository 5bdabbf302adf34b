/*
 * Click handler that hides the search bar by setting the view model's visibility flag to false on
 * an IO dispatcher coroutine.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HideSearchBarAction(
    private val viewModel: FeedActsThreadViewModel,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        scope.launch(Dispatchers.IO) { viewModel.setVisibilitySearchBar(false) }
    }
}
