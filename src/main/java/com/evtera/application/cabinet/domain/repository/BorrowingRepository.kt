package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface BorrowingRepository {
    /**
     * Scoped to one organization; emits one value typed as Any?.
     */
    fun get(organizationId: OrganizationId): SingleMap<*, *>
}
