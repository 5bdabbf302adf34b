/*
 * Sends a click on a moved message to the act and topic it came from, and ignores it when the
 * message has no move origin.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.ui.text.AnnotatedString

internal class RootFeedActLayoutMovedClick(
    private val args: MessageArgs
) : (AnnotatedString.Range<*>) -> Unit {
    override fun invoke(range: AnnotatedString.Range<*>) {
        val movedFrom = args.message.moved?.from ?: return
        args.quoteTopicClick(movedFrom.id, movedFrom.topicId)
    }
}
