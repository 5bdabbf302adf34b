/*
 * Looks up the source's topic name by id in the message's relation topics, and returns an empty
 * string when it is absent.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedSource

internal class SourceTopicNameProvider(
    private val args: MessageArgs,
    private val source: FeedSource
) : Function0<String> {
    override fun invoke(): String = args.message.feedActRelations.topics[source.topicId.value] ?: ""
}
