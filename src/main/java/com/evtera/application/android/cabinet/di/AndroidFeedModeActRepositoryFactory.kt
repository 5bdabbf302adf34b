/*
 * Supplies a Kodein binding lambda that builds AndroidFeedModeActRepository from two domain
 * repositories, TopicsActRepository and SingleTopicActRepository, each resolved by type from the
 * container.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.feed.feedModeAct.AndroidFeedModeActRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.SingleTopicActRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.TopicsActRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Both lookups run each time the container invokes this lambda.
 */
val AndroidFeedModeActRepositoryFactory: NoArgBindingDI<Any>.() -> AndroidFeedModeActRepository = {
    AndroidFeedModeActRepository(
        topicsActRepository = instance<TopicsActRepository>(),
        singleTopicActRepository = instance<SingleTopicActRepository>(),
    )
}
