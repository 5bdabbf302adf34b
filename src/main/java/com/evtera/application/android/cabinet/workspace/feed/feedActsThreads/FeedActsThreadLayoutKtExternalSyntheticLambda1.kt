/*
 * Runs as the body of a Compose disposable effect for the thread screen. It starts the view
 * model's background coroutine, pushes the current search-or-filter state into the chat repository
 * as the badge flag, and returns a dispose handle built from the same model.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedActsThreadLayoutKtExternalSyntheticLambda1(
    val model: FeedActsThreadViewModel,
    val scope: CoroutineScope,
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    public override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // Dispatchers.IO keeps the launched work off the main thread, and the effect body returns
        // without waiting for it.
        scope.launch(
            Dispatchers.IO,
            block = `FeedActsThreadLayoutKt$FeedActsThreadLayout$3$1$1`(model, null) as suspend CoroutineScope.() -> Unit,
        )
        // The badge is shown while a search (longer than 2 chars) or a filter is active
        val hasSearchOrFilters = model.searchParamState.length > 2 || !model.filtersParamState.isEmpty()
        // For example, a search of "abc" with no filters makes the badge visible, while "ab" with
        // no filters hides it.
        model.feedChatRepository.setChatThreadBadgeVisibility(hasSearchOrFilters)
        // Compose calls the returned result when the effect leaves composition or its keys change.
        return `FeedActsThreadLayoutKt$FeedActsThreadLayout$lambda$6$lambda$5$$inlined$onDispose$1`(model)
    }
}
