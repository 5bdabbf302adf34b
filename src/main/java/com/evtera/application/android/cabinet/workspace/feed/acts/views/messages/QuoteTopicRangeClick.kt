package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.ui.text.AnnotatedString

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

internal class QuoteTopicRangeClick(
    private val args: MessageArgs
) : Function1<AnnotatedString.Range<*>, Unit> {
    /**
     * The span item must be a String; any other item type throws ClassCastException before the
     * click handler runs.
     */
    override fun invoke(range: AnnotatedString.Range<*>) {
        // The span tag holds the act id, the span item holds the topic id
        args.quoteTopicClick(
            FeedActId(range.tag),
            FeedTopicId(range.item as String)
        )
    }
}
