/*
 * Key function for lazy list rows. It returns the raw id value of the message at the given index
 * in the current list.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.State
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem

@Suppress("UNCHECKED_CAST")
class MessageIdSelector(
    private val messages: State<List<MessageItem>>
) : (Int) -> Any {
    /**
     * An index outside the current list throws, because the list is indexed directly.
     */
    override fun invoke(index: Int): Any = messages.value[index].message.id.value
}
