/*
 * Returns the key of the first item laid out in the message list, or null if no item is visible.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

class FirstVisibleKeyProvider(
    private val model: FeedActsViewModel
) : () -> Any? {

    override fun invoke(): Any? {

        model.messagesLazyColumnState.layoutInfo.visibleItemsInfo.firstOrNull()?.let {
            return it.key
        }

        return null

    }

}
