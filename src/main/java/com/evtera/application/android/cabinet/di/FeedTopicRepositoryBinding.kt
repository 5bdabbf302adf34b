/*
 * Supplies Kodein with an AndroidFeedTopicRepository; the class is a function from the binding
 * scope to the repository, usable as a no-argument provider.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedTopicRepository

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Singleton factory: resolves each constructor dependency from the DI container in order.
class FeedTopicRepositoryBinding : (NoArgBindingDI<Any>) -> AndroidFeedTopicRepository {
    override fun invoke(scope: NoArgBindingDI<Any>): AndroidFeedTopicRepository {
        // These are eight untagged instance() calls, each typed by its parameter, so this list
        // must track the constructor's parameter count.
        return AndroidFeedTopicRepository(
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
        )
    }
}
