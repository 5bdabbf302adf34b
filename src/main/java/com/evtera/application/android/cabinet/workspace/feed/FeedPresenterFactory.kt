/*
 * Builds a FeedPresenter for a Kodein contexted binding. The FeedScreen context becomes the
 * screen, and every other collaborator is resolved from the container by the type its parameter
 * expects. The error handler is the one exception: it is fetched with the ALL tag, so the
 * presenter receives that tagged handler variant instead of an untagged binding.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal class FeedPresenterFactory : (NoArgBindingDI<FeedScreen>) -> FeedPresenter {
    override fun invoke(provider: NoArgBindingDI<FeedScreen>) = FeedPresenter(
        screen = provider.context,
        service = provider.instance(),
        repository = provider.instance(),
        chatStateRepository = provider.instance(),
        getCurrentUserInteractor = provider.instance(),
        syncFeedTopicsInteractor = provider.instance(),
        updateFeedTopicStateInteractor = provider.instance(),
        updateFeedThreadStateInteractor = provider.instance(),
        updateFeedThreadUpdateInteractor = provider.instance(),
        updateFeedThreadInteractor = provider.instance(),
        feedParticipantRepository = provider.instance(),
        feedChatRepository = provider.instance(),
        synchronizationService = provider.instance(),
        handler = provider.instance(ErrorHandlerModule.ErrorHandlerType.ALL)
                                                                             )
}
