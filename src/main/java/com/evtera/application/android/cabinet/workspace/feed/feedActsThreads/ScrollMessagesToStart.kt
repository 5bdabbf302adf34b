/*
 * Jumps the list to item 0 at offset zero, with no animation; the reversed layout shows that item
 * at the bottom.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

internal suspend fun scrollMessagesToStart(viewModel: FeedActsThreadViewModel) =
    viewModel.messagesLazyColumnState.scrollToItem(0, 0)
