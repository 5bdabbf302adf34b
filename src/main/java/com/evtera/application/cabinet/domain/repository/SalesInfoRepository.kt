package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface SalesInfoRepository {
    /**
     * A lazy Single. Each subscription makes a new request with the given filter.
     */
    fun get(organizationId: OrganizationId, type: String): SingleMap<*, *>
}
