/*
 * Sends a composed message that has text or files: it starts scrolling to the newest messages in
 * its own coroutine, hides the search bar, pushes send parameters to the model's subject, then
 * resets the active filters.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.State
import com.evtera.application.android.cabinet.workspace.feed.acts.views.NewMessageData
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActSendParams
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun sendNewMessage(
    data: NewMessageData,
    model: FeedActsThreadViewModel,
    type: FeedActType,
    scope: CoroutineScope,
    chatStartReached: State<Boolean>
) {
    // Whitespace-only text with no files is ignored, leaving all state untouched.
    if (!data.text.isBlank() || data.files.isNotEmpty()) {
        // Launched, not awaited, so the send below does not wait for the scroll or reload.
        scope.launch {
            scrollToDown(model, chatStartReached)
        }
        model.setVisibilitySearchBar(false)
        model.needScrollToStart = true

        model.sendMessageSubject.onNext(
            FeedActSendParams(
                text = data.text,
                quote = data.quote?.let { FeedActSendParams.QuoteParams(quote = it.feedAct, quoteText = it.text) },
                attachments = data.files,
                type = type
            )
        )
        if (type == FeedActType.MESSAGE) {
            model.sendingMessage.clear()
        }
        model.filtersParamState = persistentSetOf()
    }
}
