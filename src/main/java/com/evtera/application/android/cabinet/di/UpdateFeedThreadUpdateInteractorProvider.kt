/*
 * Builds an UpdateFeedThreadUpdateInteractor from a FeedThreadRepository resolved through the held
 * DirectDI, and returns it typed as Any to the caller.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedThreadUpdateInteractor

import org.kodein.di.DirectDI
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

class UpdateFeedThreadUpdateInteractorProvider(override val directDI: DirectDI) :
    DirectDIAware {
    /**
     * Each call constructs a new interactor and resolves the repository again.
     */
    fun provide(): Any =
        UpdateFeedThreadUpdateInteractor(instance<FeedThreadRepository>())
}
