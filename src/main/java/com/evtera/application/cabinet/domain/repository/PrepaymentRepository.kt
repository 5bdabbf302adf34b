/*
 * Declares one read: the accounting prepayment of an organization, delivered once through a Single
 * that either succeeds or errors.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.accounting.AccountingPrepayment
import io.reactivex.rxjava3.core.Single
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId


interface PrepaymentRepository {
    fun get(organizationId: OrganizationId): Single<AccountingPrepayment>
}
