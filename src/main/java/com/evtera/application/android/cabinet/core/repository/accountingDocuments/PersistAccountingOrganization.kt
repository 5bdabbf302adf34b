/*
 * Writes a freshly fetched domain organization into local storage as the doOnSuccess step after
 * the API mapping. Stores and shipping methods are saved first, each tagged with the
 * organization's identity as orgId, and then the organization row itself; accounts are not
 * written. Because this runs inside doOnSuccess, an exception thrown by any DAO call turns the
 * successful Single into an error.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsShippingMethod
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsStore
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingOrganization
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization

import io.reactivex.rxjava3.functions.Consumer

internal class PersistAccountingOrganization(
  private val owner: AndroidAccountingDocumentsRepository
) : Consumer<AccountingDocumentsOrganization> {

  override fun accept(item: AccountingDocumentsOrganization) {
    // Each store row gets orgId from item.identity, the API id, which is the same value written as
    // the organization row's id below.
    owner.accountingOrganizationStoreDao.insertOrUpdate(
        response = ArrayList(item.stores.map { store ->
          AccountingDocumentsStore(
              id = store.id,
              name = store.name,
              orgId = item.identity.value,
              main = store.main
          )
        })
    )

    owner.accountingOrganizationShippingDao.insertOrUpdate(
        response = ArrayList(item.shippingMethods.map { shipping ->
          AccountingDocumentsShippingMethod(
              id = shipping.id,
              orgId = item.identity.value,
              name = shipping.name,
              useAddress = shipping.useAddress,
              useTrackNumber = shipping.useTrackNumber
          )
        })
    )

    val entity = AccountingOrganization(
        id = item.identity.value,
        organizationId = item.organizationId.value,
        inn = item.inn,
        name = item.name,
        prohibitionDate = item.prohibitionDate,
        debt = item.debt,
        useShipping = item.useShipping
    )
    owner.accountingOrganizationDao.insertOrUpdate(entity)
  }

}
