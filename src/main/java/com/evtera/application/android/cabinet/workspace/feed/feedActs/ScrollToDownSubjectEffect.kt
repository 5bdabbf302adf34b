/*
 * Consumes a one-shot scroll-down flag: when the flag is set, launches scrollToDown and clears the
 * flag.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToDownSubjectEffect(
    private val scrollToDownSubject: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val viewModel: FeedActsViewModel,
    private val chatStartReached: State<Boolean>,
) {
    fun run() {
        if (scrollToDownSubject.value) {
            coroutineScope.launch {
                scrollToDown(viewModel, chatStartReached)
            }
            // Cleared right after launching, before the scroll finishes, so a repeated run starts
            // no second scroll.
            scrollToDownSubject.value = false
        }
    }
}
