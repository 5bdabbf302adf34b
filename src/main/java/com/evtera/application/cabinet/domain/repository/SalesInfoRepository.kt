/*
 * Declares one read of accounting indicators for an organization, narrowed by a type string and
 * returned as a whole list inside a Single.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.accounting.AccountingIndicator
import kotlinx.collections.immutable.ImmutableList
import io.reactivex.rxjava3.core.Single
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId


interface SalesInfoRepository {
    fun get(organizationId: OrganizationId, type: String): Single<ImmutableList<AccountingIndicator>>
}
