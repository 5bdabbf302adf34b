/*
 * Contract for an organization's balance changes filtered by type; each call yields one async
 * result rather than a stream of updates.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChanges
import io.reactivex.rxjava3.core.Single
import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChangesType
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

interface BalanceRepository {
    /**
     * Emits the balance changes of one type for one organization.
     */
    fun get(
        organizationId: OrganizationId,
        type: BalanceChangesType,
    ): Single<BalanceChanges>
}
