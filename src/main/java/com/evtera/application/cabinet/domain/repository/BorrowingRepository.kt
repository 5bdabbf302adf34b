/*
 * Contract for reading an organization's borrowing accounting data; each call yields one Single
 * that either emits the value or fails.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.accounting.AccountingBorrowing
import io.reactivex.rxjava3.core.Single
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

interface BorrowingRepository {
    /**
     * Scoped to one organization; emits one value.
     */
    fun get(
        organizationId: OrganizationId,
    ): Single<AccountingBorrowing>
}
