package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface PrepaymentRepository {
    /**
     * A lazy Single. Nothing is requested until it is subscribed.
     */
    fun get(organizationId: OrganizationId): SingleMap<*, *>
}
