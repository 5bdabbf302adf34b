/*
 * Builds an UpdateFeedThreadStateInteractor from a FeedTopicRepository resolved through the held
 * DirectDI, and returns it typed as Any.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedThreadStateInteractor

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

class UpdateFeedThreadStateInteractorProvider(override val directDI: DirectDI) :
    DirectDIAware {
    /**
     * Each call constructs a new interactor and resolves the repository again.
     */
    fun provide(): Any =
        UpdateFeedThreadStateInteractor(instance<FeedTopicRepository>())
}
