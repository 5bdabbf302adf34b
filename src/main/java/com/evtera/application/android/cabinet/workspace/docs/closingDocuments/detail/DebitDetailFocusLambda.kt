/*
 * When a field gains focus, scrolls it into view by launching the requester's suspend call in the
 * given scope.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls the focused field into view.
@OptIn(ExperimentalFoundationApi::class)
internal class DebitDetailFocusLambda(
    private val scrollScope: CoroutineScope,
    private val scrollRequester: BringIntoViewRequester
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // Losing focus does nothing, so only a gain in focus triggers a scroll.
        if (focusState.isFocused) {
            // bringIntoView suspends, so it must run in a coroutine, and it stops if scrollScope
            // is cancelled.
            scrollScope.launch {
                scrollRequester.bringIntoView()
            }
        }
    }
}
