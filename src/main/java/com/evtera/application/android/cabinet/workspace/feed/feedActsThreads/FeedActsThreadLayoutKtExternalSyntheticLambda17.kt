/*
 * Returns the key of the first visible row of the messages list, or null when no row is visible,
 * for example before the first layout.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

class FeedActsThreadLayoutKtExternalSyntheticLambda17(
    val model: FeedActsThreadViewModel,
) : Function0<Any?> {
    public override fun invoke(): Any? {
        val info = model.messagesLazyColumnState.layoutInfo.visibleItemsInfo.firstOrNull()
        return if (info != null) info.key else null
    }
}
