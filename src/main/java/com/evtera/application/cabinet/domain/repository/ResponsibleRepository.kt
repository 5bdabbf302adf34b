package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable

interface ResponsibleRepository {
    /**
     * A Flowable that can emit more than once. sync instead only completes or fails.
     */
    fun get(organizationId: OrganizationId): FlowableMap<*, *>

    fun sync(organizationId: OrganizationId): SingleFlatMapCompletable<*>
}
