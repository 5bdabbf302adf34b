/*
 * Turns the organization info returned by the accounting documents API into the domain
 * organization. It is an RxJava Function that FetchOrganizationInfoIfNeeded applies right after
 * getOrganizationInfo. Scalar fields are copied unchanged, while accounts, stores and shipping
 * methods are mapped element by element into immutable lists.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsShippingMethod
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsStore
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import io.reactivex.rxjava3.functions.Function

import kotlinx.collections.immutable.toImmutableList

/**
 * The requested organization supplies organizationId, and the response's own id becomes identity.
 */
internal class ApiOrganizationToDomain(
  private val requested: Organization
) : Function<AccountingDocumentsOrganization, com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization> {

  override fun apply(item: AccountingDocumentsOrganization): com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization {
    return with(item) {
      com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization().apply {
        identity = OrganizationId(this@with.id)
        // organizationId comes from the request, not the response, so the record persisted
        // afterwards is keyed to the organization the lookup was made for. For example, a response
        // with id 5 requested for organization 12 yields identity 5 and organizationId 12.
        organizationId = requested.identity
        inn = this@with.inn
        name = this@with.name
        prohibitionDate = this@with.prohibitionDate
        // Accounts go through the shared mapToDomain mapper, and an empty list stays empty.
        accounts = this@with.accounts.map { it.mapToDomain() }.toImmutableList()
        debt = this@with.debt
        stores = this@with.stores.map { item ->
          with(item) {
            AccountingDocumentsStore(
                id = id,
                name = name,
                main = main
            )
          }
        }.toImmutableList()
        useShipping = this@with.useShipping
        shippingMethods = this@with.shippingMethods.map { item ->
          with(item) {
            AccountingDocumentsShippingMethod(
                id = id,
                name = name,
                useAddress = useAddress,
                useTrackNumber = useTrackNumber
            )
          }
        }.toImmutableList()
      }
    }
  }

}
