package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChanges
import io.reactivex.rxjava3.core.Single
import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChangesType
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

interface BalanceRepository {
    /**
     * Result types are wildcards, so subscribers receive the value typed as Any?.
     */
    fun get(
        organizationId: OrganizationId,
        type: BalanceChangesType,
    ): Single<BalanceChanges>
}
