/*
 * True only when the first visible message row is scrolled exactly to its top, with an offset of
 * zero.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

class FeedActsThreadLayoutKtExternalSyntheticLambda18(
    val model: FeedActsThreadViewModel,
) : Function0<Boolean> {
    public override fun invoke(): Boolean {
        return model.messagesLazyColumnState.firstVisibleItemScrollOffset == 0
    }
}
