/*
 * Builds a SyncFeedTopicsInteractor whose FeedTopicRepository comes from the DirectDI held by this
 * provider, and returns it typed as Any.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.application.cabinet.domain.useCase.feed.SyncFeedTopicsInteractor

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

class SyncFeedTopicsInteractorProvider(override val directDI: DirectDI) :
    DirectDIAware {
    /**
     * Each call constructs a new interactor and resolves the repository again.
     */
    fun provide(): Any =
        SyncFeedTopicsInteractor(instance<FeedTopicRepository>())
}
