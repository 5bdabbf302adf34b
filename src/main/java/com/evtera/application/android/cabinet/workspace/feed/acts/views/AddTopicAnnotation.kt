/*
 * Inserts a topic annotation into the message being composed, taking its text and id from the
 * topic itself.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import com.evtera.application.android.cabinet.workspace.feed.feedActs.FeedActsViewModel
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic

internal class AddTopicAnnotation(
    private val model : FeedActsViewModel,
    private val tag: FindTag,
    private val topic: FeedTopic,
) : () -> Unit {
    override fun invoke() {
        // The tag must be a FindTag.TopicTag, because any other subtype makes this cast throw.
        model.sendingMessage.annotated.addAnnotation(
            startTag = (tag as FindTag.TopicTag).findString,
            tagText = topic.name,
            id = topic.id.value,
            type = TextAnnotationType.TOPIC,
        )
    }
}
