/*
 * Inserts a topic mention into the message being composed. The text matched by the topic tag is
 * annotated with the topic's name and id value as a TOPIC annotation.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.workspace.feed.acts.views.FindTag
import com.evtera.application.android.cabinet.workspace.feed.acts.views.TextAnnotationType
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic

class FeedActsThreadLayoutKtExternalSyntheticLambda20(
    val model: FeedActsThreadViewModel,
    val tag: FindTag,
    val topic: FeedTopic,
) : Function0<Unit> {
    public override fun invoke() {
        val annotated = model.sendingMessage.annotated
        // The cast requires the tag to be a TopicTag; any other FindTag throws ClassCastException.
        val findString = (tag as FindTag.TopicTag).findString
        annotated.addAnnotation(findString, topic.name, topic.id.value, TextAnnotationType.TOPIC)
    }
}
