/*
 * Compose effect cleanup that, when disposed, hides the chat thread badge through the view model's
 * chat repository.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.DisposableEffectResult

class ClearThreadBadgeOnDispose(
    private val viewModel: FeedActsThreadViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.feedChatRepository.setChatThreadBadgeVisibility(false)
    }
}
