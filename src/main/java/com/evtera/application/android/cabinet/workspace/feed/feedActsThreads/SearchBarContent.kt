/*
 * Renders the search field bound to the view model's search parameter state. Each text change goes
 * to a remembered SearchQueryHandler, which passes the trimmed query to the view model's debounce
 * value.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.evtera.application.android.cabinet.core.composeUI.SearchBar

import kotlinx.coroutines.CoroutineScope

internal class SearchBarContent(
    private val viewModel: FeedActsThreadViewModel,
    private val coroutineScope: CoroutineScope
) {
    @Composable
    operator fun invoke() {
        SearchBar(
            viewModel.searchParamState,
            onValueChanged = remember(coroutineScope, viewModel) { SearchQueryHandler(viewModel, coroutineScope) },
        )
    }
}
