/*
 * Turns a drafted message into a send request on the view model's subject, first moving the list
 * to its newest end, then resetting draft and filter state.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.State
import com.evtera.application.android.cabinet.workspace.feed.acts.views.NewMessageData
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActSendParams
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SendNewMessage(
    private val messageData: NewMessageData,
    private val viewModel: FeedActsViewModel,
    private val type: FeedActType,
    private val coroutineScope: CoroutineScope,
    private val chatStartReached: State<Boolean>,
) {
    fun run() {
        // Whitespace-only text with no files sends nothing and changes no state.
        if (messageData.text.isNotBlank() || messageData.files.isNotEmpty()) {
            // Launched, not awaited, so the send below does not wait for the scroll.
            coroutineScope.launch { scrollToDown(viewModel, chatStartReached) }
            viewModel.setVisibilitySearchBar(false)
            viewModel.needScrollToStart = true
            viewModel.sendMessageSubject.onNext(
                FeedActSendParams(
                    messageData.text,
                    messageData.quote?.let {
                        // A quote is passed on only as its act and text.
                        FeedActSendParams.QuoteParams(
                            it.feedAct,
                            it.text
                        )
                    },
                    messageData.files,
                    type,
                )
            )

            // Only message-type sends clear the stored draft.
            if (type == FeedActType.MESSAGE) viewModel.sendingMessage.clear()

            viewModel.filtersParamState = persistentSetOf()
        }
    }
}
