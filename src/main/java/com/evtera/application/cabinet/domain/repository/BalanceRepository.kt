package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChangesType
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.internal.operators.single.SingleMap

interface BalanceRepository {
    /**
     * Result types are wildcards, so subscribers receive the value typed as Any?.
     */
    fun get(
        organizationId: OrganizationId,
        balanceChangesType: BalanceChangesType
    ): SingleMap<*, *>
}
