/*
 * Drops the attached file at index from the draft by assigning back the list that removeAt
 * returns.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

private class RemoveFileAction(
    private val model: FeedActsThreadViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        model.sendingMessage.files = model.sendingMessage.files.removeAt(index)
    }
}
