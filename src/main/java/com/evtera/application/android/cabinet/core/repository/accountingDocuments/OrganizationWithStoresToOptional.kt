/*
 * Converts a stored organization row, together with its related stores and shipping methods, into
 * the domain organization wrapped in an Optional. OrganizationInfoLookup maps the DAO result
 * through this object. A successful read and a failed one, which becomes an empty Optional,
 * therefore share one type before FetchOrganizationInfoIfNeeded runs.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.room.relationEntity.AccountingOrganizationWithStore
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsShippingMethod
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsStore
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.toOptional

import io.reactivex.rxjava3.functions.Function

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

internal object OrganizationWithStoresToOptional : Function<AccountingOrganizationWithStore, Optional<AccountingDocumentsOrganization>> {

  override fun apply(parent: AccountingOrganizationWithStore): Optional<AccountingDocumentsOrganization> {
    return with(parent.organization) {
      AccountingDocumentsOrganization().apply {
        identity = OrganizationId(this@with.id)
        // Unlike the API mapping, this reads organizationId from the stored row, which
        // PersistAccountingOrganization filled from the requested organization.
        organizationId = OrganizationId(this@with.organizationId)
        inn = this@with.inn
        name = this@with.name
        prohibitionDate = this@with.prohibitionDate
        // Accounts are not stored locally.
        accounts = persistentListOf()
        debt = this@with.debt
        // Stores and shipping methods come from the relation's child lists rather than from the
        // organization row, and their orgId column is not copied into the domain items.
        stores = parent.stores.map { item ->
          with(item) {
            AccountingDocumentsStore(
                id = id,
                name = name,
                main = main
            )
          }
        }.toImmutableList()
        useShipping = this@with.useShipping
        shippingMethods = parent.shippingMethods.map { item ->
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
    }.toOptional()
  }

}
