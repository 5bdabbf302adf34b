package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface GeneralInfoRepository {
    /**
     * Emits one value per call, typed as Any? to subscribers.
     */
    fun get(id: OrganizationId): SingleMap<*, *>
}
