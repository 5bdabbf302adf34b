/*
 * Builds a child Kodein container for a feed acts screen: it extends a parent DI and binds
 * FeedActsViewModel to a provider made from the screen's arguments.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.bindProvider

class FeedActsViewModelBinding(
    val parentDI: DI,
    val feedMode: FeedMode,
    val defaultTopicId: FeedTopicId,
    val organizationId: OrganizationId,
    val topicId: FeedTopicId,
    val initMessageId: FeedActId?
) : (DI.MainBuilder) -> Unit {

    override fun invoke(builder: DI.MainBuilder)  = with(builder) {
        // Gives the provider below access to the parent's bindings through directDI, with the
        // parent's non-cached bindings copied in.
        extend(parentDI, copy = Copy.NonCached)

        // A provider binding builds a fresh view model on each retrieval, every time from the same
        // arguments.
        bindProvider<FeedActsViewModel> {
            FeedActsViewModelProvider(feedMode, defaultTopicId, organizationId, topicId, initMessageId)(directDI)
        }
    }
}
