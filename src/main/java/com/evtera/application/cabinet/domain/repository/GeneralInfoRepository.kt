/*
 * Contract for an organization's general accounting data, returned as one result per call.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.accounting.AccountingGeneral
import io.reactivex.rxjava3.core.Single
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

interface GeneralInfoRepository {
    /**
     * Emits one value per call.
     */
    fun get(id: OrganizationId): Single<AccountingGeneral>
}
