package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import kotlinx.collections.immutable.ImmutableList
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Single

interface FeedUserRepository {
    /**
     * The parameter named flowable is a Single, not a Flowable.
     */
    fun injector(
        single: Single<List<FeedAct>>,
        organizationId: OrganizationId
    ): Single<ImmutableList<FeedAct>>
}
