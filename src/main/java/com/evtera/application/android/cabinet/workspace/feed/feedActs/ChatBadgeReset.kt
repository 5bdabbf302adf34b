/*
 * Hides the chat badge through the view model's feedChatRepository when this Compose effect is
 * disposed.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.DisposableEffectResult

internal class ChatBadgeReset(private val viewModel: FeedActsViewModel) : DisposableEffectResult {

    override fun dispose() {
        viewModel.feedChatRepository.setChatBadgeVisibility(false)
    }
}
