/*
 * Turns one paging snapshot entry into a MessageItem by comparing it with its neighbours in the
 * same snapshot. It works out whether the message groups with the next and the previous message,
 * and whether a day boundary follows it. The chat-start mark is copied from the wrapper. The index
 * is read as a position in the list held by the mapper.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.paging.ItemSnapshotList
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.isGroupMessages
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.isSameDay
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem

class ThreadMessageItemMapper(
    val list: ItemSnapshotList<MessageWrap>,
) : Function2<Int, MessageWrap, MessageItem> {
    public override fun invoke(index: Int, messageWrap: MessageWrap): MessageItem {
        val lastIndex = list.lastIndex
        var dayChanged = false
        val message = messageWrap.message
        // Grouping with the neighbouring messages of the snapshot
        val nextMessage = if (index != lastIndex) list[index + 1]?.message else null
        val groupedWithNext = if (nextMessage != null) isGroupMessages(message, nextMessage) else false
        val previousMessage = if (index != 0) list[index - 1]?.message else null
        val groupedWithPrevious = if (previousMessage != null) isGroupMessages(message, previousMessage) else false
        // The last entry always gets a day separator. For any other entry the flag is set only
        // when the next message falls on a different day, and it stays false if that neighbour is
        // absent. For example, if the message at index 3 was sent late one evening and index 4
        // early the next morning, index 3 gets dayChanged true.
        if (index == list.lastIndex) {
            dayChanged = true
        } else {
            val followingWrap = list[index + 1]
            if (followingWrap != null) {
                val followingMessage = followingWrap.message
                if (followingMessage != null) {
                    dayChanged = !isSameDay(message.date, followingMessage.date)
                }
            }
        }
        return MessageItem(messageWrap.message, groupedWithNext, groupedWithPrevious, dayChanged, messageWrap.isStartChat)
    }
}
