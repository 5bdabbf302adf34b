/*
 * Callable that launches scrollToDown in the given coroutine scope, so a plain click handler can
 * trigger the suspending scroll.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToDownAction(
    private val scope: CoroutineScope,
    private val viewModel: FeedActsViewModel,
    private val chatStartReached: State<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            scrollToDown(viewModel, chatStartReached)
        }
    }
}
