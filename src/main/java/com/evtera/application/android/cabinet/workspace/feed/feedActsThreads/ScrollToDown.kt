/*
 * Brings a thread view to its newest messages and marks everything read: it either reloads the
 * list or scrolls it to index 0, then publishes a fresh unread state and fires the read-all
 * signal.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.State
import com.evtera.application.android.cabinet.workspace.feed.feedActs.LocalFeedVisibilityState
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState
import com.evtera.library.commons.rx.onSignal
import java.util.Date

suspend fun scrollToDown(model: FeedActsThreadViewModel, chatStartReached: State<Boolean>) {
    with(LocalFeedVisibilityState) {
        // When the chat start has not been reached, a load with a null start id is used instead of
        // scrolling.
        if (!chatStartReached.value) {
            model.loadWithStartId(null)
        } else {
            model.messagesLazyColumnState.scrollToItem(0, 0)
        }
    }
    // The date is counted in milliseconds from 0001-01-01 instead of the Unix epoch
    val readState = FeedUnreadState(
        null,
        Date().time + 62135596800000L,
        null,
        0,
        0
    )
    model.counterUnreadState.value = readState
    // The divider gets a copy, so both states hold equal but separate objects.
    model.dividerUnreadState.value = model.counterUnreadState.value?.copy()
    model.readAllMessagesSubject.onSignal()
}
