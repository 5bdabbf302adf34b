/*
 * Wraps scrollToDown as a no-argument function object. Each invocation launches a new coroutine in
 * the stored scope, using the stored model and chat-start state.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToDownAction(
    private val coroutineScope: CoroutineScope,
    private val viewModel: FeedActsThreadViewModel,
    private val chatStartReached: State<Boolean>
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            scrollToDown(viewModel, chatStartReached)
        }
    }
}
