/*
 * Consumes a one-shot scroll request. When the flag is true, it launches scrollToDown in the given
 * scope and resets the flag.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun scrollToDownIfRequested(
    scrollToDownSubject: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    viewModel: FeedActsThreadViewModel,
    chatStartReached: State<Boolean>
){
    if (scrollToDownSubject.value) {
        coroutineScope.launch {
            scrollToDown(viewModel, chatStartReached)
        }
        // The flag is reset right after launching, before the scroll runs, so a repeat call in the
        // meantime starts no second scroll.
        scrollToDownSubject.value = false
    }
}
