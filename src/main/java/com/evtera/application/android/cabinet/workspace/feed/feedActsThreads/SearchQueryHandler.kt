/*
 * Turns raw search text into the view model's debounce value, which is set from a new coroutine on
 * each change.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchQueryHandler(
    private val viewModel: FeedActsThreadViewModel,
    private val scope: CoroutineScope
) : (String) -> Unit {
    override fun invoke(value: String) {
        scope.launch {
            val valueTrimming = value.trim()
            // Queries of two or fewer characters after trimming clear the value. For example, " ab
            // " becomes "", while " abc " becomes "abc".
            viewModel.searchDebounce.value =
                if (valueTrimming.length > 2) valueTrimming else ""
        }
    }
}
