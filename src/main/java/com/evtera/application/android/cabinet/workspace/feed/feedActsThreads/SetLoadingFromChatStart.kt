/*
 * Sets the model's loadingFromChatStart value to true on each call. This class never sets it back
 * to false.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

internal class SetLoadingFromChatStart(
    private val model: FeedActsThreadViewModel
) : () -> Unit {
    override fun invoke() {
        model.loadingFromChatStart.value = true
    }
}
