/*
 * Removes the quoted message from the pending message by setting its quote to null.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import com.evtera.application.android.cabinet.workspace.feed.feedActs.FeedActsViewModel

internal class SetQuoteEmpty(
    private val model: FeedActsViewModel,
) : () -> Unit {
    override fun invoke() {
        model.sendingMessage.quote = null
    }
}
