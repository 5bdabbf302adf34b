package com.evtera.application.cabinet.domain.repository.feed

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

interface FeedUserRepository {
    /**
     * The parameter named flowable is a Single, not a Flowable.
     */
    fun injector(
        flowable: Single<*>,
        organizationId: OrganizationId
    ): SingleFlatMap<*, *>
}
