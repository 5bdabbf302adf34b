/*
 * Removes one attachment from the message being composed.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import com.evtera.application.android.cabinet.workspace.feed.feedActs.FeedActsViewModel

internal class RemoveFileAction(
    private val model: FeedActsViewModel,
    private val index: Int,
) : () -> Unit{
    override fun invoke() {
        model.sendingMessage.let {
            // The index is fixed when the action is built, so it must still be within the files
            // list when the action is invoked.
            it.files = it.files.removeAt(index)
        }
    }
}
