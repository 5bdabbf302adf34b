/*
 * Loads sales indicators of a given type for an organization straight from AccountingApi, with no
 * local cache, and returns them as an immutable list of domain objects.
 */
package com.evtera.application.android.cabinet.core.repository

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.AccountingApi
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.SalesInfoRepository
import kotlinx.collections.immutable.toImmutableList

/**
 * Реализация репозитория сведений о продажах
 */
class AndroidSalesInfoRepository(
    private val accountingApi: AccountingApi
) : SalesInfoRepository {

    /**
     * The organization id is sent as ufaOrgId and type is passed unchanged. Indicators keep the
     * API's order, and no scheduler is set here.
     */
    override fun get(organizationId: OrganizationId, type: String) =
        accountingApi
            .getSalesInformation(
                type = type,
                ufaOrgId = organizationId.value
            ).map { indicatorList ->
                indicatorList
                    .map { indicator -> indicator.mapToDomain() }
                    .toImmutableList()
            }
}
