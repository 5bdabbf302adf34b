/*
 * Supplies a Kodein binding lambda that builds AndroidFeedUserRepository only from domain-layer
 * collaborators. These are the agent, organization-user and participant repositories, plus
 * GetFeedTopicsByIdsInteractor and GetFeedThreadByIdsInteractor.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.feed.AndroidFeedUserRepository
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedParticipantRepository
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedThreadByIdsInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicsByIdsInteractor
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Unlike the other feed lambdas in this package, it takes no DAO, API or database directly. Every
 * argument is an instance() lookup resolved when the container calls the lambda.
 */
val AndroidFeedUserRepositoryFactory: NoArgBindingDI<Any>.() -> AndroidFeedUserRepository = {
    AndroidFeedUserRepository(
        feedAgentRepository = instance<FeedAgentRepository>(),
        organizationUserRepository = instance<OrganizationUserRepository>(),
        getFeedTopicsByIdsInteractor = instance<GetFeedTopicsByIdsInteractor>(),
        getFeedThreadByIdsInteractor = instance<GetFeedThreadByIdsInteractor>(),
        feedParticipantRepository = instance<FeedParticipantRepository>()
    )
}
