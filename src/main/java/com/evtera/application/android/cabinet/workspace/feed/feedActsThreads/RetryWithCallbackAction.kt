/*
 * Generic retry callback that reads the message id, calls the supplied function with that id and
 * null, then clears the shared state. The second parameter is typed Nothing?, so only null can be
 * passed.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.MutableState

import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

class RetryWithCallbackAction (
    private val function: (FeedActId, Nothing?) -> Unit,
    private val item: MessageItem,
    private val state: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        val id = item.message.id
        function(id, null)
        state.value = null
    }
}
