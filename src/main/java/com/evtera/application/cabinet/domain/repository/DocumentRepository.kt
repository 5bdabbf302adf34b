package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface DocumentRepository {
    /**
     * Per-organization lookup; emits one value typed as Any? to subscribers.
     */
    fun get(id: OrganizationId): SingleMap<*, *>
}
