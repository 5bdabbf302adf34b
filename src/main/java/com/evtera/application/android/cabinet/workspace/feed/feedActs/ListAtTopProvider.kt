/*
 * True when the first visible message item has zero scroll offset, whatever its index.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

class ListAtTopProvider(
    private val model: FeedActsViewModel
) : () -> Boolean {

    override fun invoke(): Boolean {
        return model.messagesLazyColumnState.firstVisibleItemScrollOffset == 0
    }
}
