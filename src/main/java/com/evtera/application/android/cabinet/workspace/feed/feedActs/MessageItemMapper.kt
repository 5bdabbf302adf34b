/*
 * Builds a MessageItem for one position in a paging snapshot. It compares the message with the
 * entries at index+1 and index-1 to set the grouping flags and decide whether a date header is
 * shown.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.feedActsThreads.MessageWrap
import androidx.paging.ItemSnapshotList
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.isGroupMessages
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.isSameDay

class MessageItemMapper(
    private val list: ItemSnapshotList<MessageWrap>
) : (Int, MessageWrap) -> MessageItem {

    override fun invoke(index: Int, item: MessageWrap): MessageItem {

        val listLastIndex = list.lastIndex
        val itemMessage = item.message

        // The top-group flag compares with index+1, so the last index, or a null entry there,
        // gives false.
        val isTopGroupMessage =
            if ( index != listLastIndex ) {
                list[index+1]?.message?.let { nextMessage ->
                    isGroupMessages(itemMessage, nextMessage)
                } ?: false
            } else false

        // The bottom-group flag compares with index-1, so index 0 is never bottom-grouped.
        val isBottomGroupMessage =
            if ( index != 0 ) {
                list[index-1]?.message?.let { nextMessage ->
                    isGroupMessages(itemMessage, nextMessage)
                } ?: false
            } else false

        // The date shows when the entry at index+1 is on another day, and always at the last
        // index; three same-day messages show it only at index 2.
        val isShowDate =
            if ( index != list.lastIndex ) {
                list[index+1]?.message?.let { nextMessage ->
                    !isSameDay(
                        date1 = itemMessage.date,
                        date2 = nextMessage.date
                    )
                } ?: false
            } else true

        return MessageItem(
            message = item.message,
            isTopGroupMessage = isTopGroupMessage,
            isBottomGroupMessage = isBottomGroupMessage,
            isShowDate = isShowDate,
            isStartChat = item.isStartChat
        )

    }

}
