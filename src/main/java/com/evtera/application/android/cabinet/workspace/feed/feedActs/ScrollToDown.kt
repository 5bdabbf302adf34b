/*
 * Moves the message list to its newest end and marks all messages read, resetting unread state and
 * then signalling the read-all subject.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.State
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState
import com.evtera.library.commons.rx.onSignal
import java.util.Date

suspend fun scrollToDown(
    viewModel: FeedActsViewModel,
    chatStartReached: State<Boolean>
) {
    // Without the newest page loaded, reloads from the start instead of scrolling.
    if (!chatStartReached.value) viewModel.loadWithStartId(null)
    else viewModel.messagesLazyColumnState.scrollToItem(0, 0)

    // текущее время в миллисекундах, отсчитанных от 01.01.0001
    val updateTo = FeedUnreadState(
        null,
        Date().time + 62135596800000L,
        null,
        0,
        0,
    )

    viewModel.counterUnreadState.value = updateTo

    // The divider gets a separate copy of the same state.
    viewModel.dividerUnreadState.value = viewModel.counterUnreadState.value?.copy()

    viewModel.readAllMessagesSubject.onSignal()
}
