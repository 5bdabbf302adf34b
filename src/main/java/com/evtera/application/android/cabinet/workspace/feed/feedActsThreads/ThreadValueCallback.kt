package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Takes an edit of the message field into the thread's draft.
 */
internal class ThreadValueCallback(
    private val model: FeedActsThreadViewModel
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        model.sendingMessage.annotated.diffWith(value)
    }
}
