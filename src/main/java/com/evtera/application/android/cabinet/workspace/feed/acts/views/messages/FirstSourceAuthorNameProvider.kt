package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedSource

internal class FirstSourceAuthorNameProvider(
    private val list: List<FeedSource>,
    private val args: MessageArgs
) : Function0<String?> {
    override fun invoke(): String? {
        // The list must be non-empty: first() throws on empty, and only the first source is read.
        val id = list.first().author.id
        // Prefer the participant's name, fall back to the author's own name
        return id?.let { args.message.feedActRelations.participants[it.value]?.name }
            ?: list.first().author.name
    }
}
