/*
 * Sets up a child Kodein container for one feed thread screen. The container inherits the parent's
 * bindings and adds a FeedActsThreadViewModel binding whose provider receives the screen's mode,
 * default topic, organization, thread and optional initial message. Because the binding is a
 * Provider, each request builds a new view model.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.bindings.Provider
import org.kodein.type.generic

class FeedActsThreadViewModelBinding(
    private val parentDI: DI,
    private val feedMode: FeedMode,
    private val defaultTopicId: FeedTopicId,
    private val organizationId: OrganizationId,
    private val threadId: FeedThreadId,
    private val initMessageId: FeedActId?
) : (DI.MainBuilder) -> Unit {

    override fun invoke(builder: DI.MainBuilder) {
        // Inheriting from the parent must come before the new binding is declared. NonCached
        // copies only bindings that keep no cache, while cached ones such as singletons still
        // resolve from the parent.
        builder.extend(parentDI, copy = Copy.NonCached)
        // Untagged binding with default override handling. Kodein calls the provider on each
        // request.
        builder.Bind(
            null,
            null,
            Provider(
                builder.contextType,
                generic<FeedActsThreadViewModel>(),
                FeedActsThreadViewModelProvider(
                    feedMode = feedMode,
                    defaultTopicId = defaultTopicId,
                    organizationId = organizationId,
                    threadId = threadId,
                    initMessageId = initMessageId
                )
            )
        )
    }
}
