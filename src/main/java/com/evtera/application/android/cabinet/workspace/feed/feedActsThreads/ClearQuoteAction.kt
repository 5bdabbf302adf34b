/*
 * Removes the quote from the draft message by setting it to null.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

private class ClearQuoteAction(private val model: FeedActsThreadViewModel) : () -> Unit {
    override fun invoke() {
        model.sendingMessage.quote = null
    }
}
