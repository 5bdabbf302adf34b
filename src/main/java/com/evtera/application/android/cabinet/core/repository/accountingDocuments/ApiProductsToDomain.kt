/*
 * Builds domain products from a product list captured at construction, and uses the units passed
 * to apply only to resolve each product's unit shorthand. As an RxJava Function, it fits a chain
 * that loads the units first and then maps them with this object. Each API product yields one
 * domain product in the same order, with its identifier, group and periodicity converted to domain
 * types.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsProductServicePeriodicity
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.product.AccountingDocumentsProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductType
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.unit.AccountingDocumentsUnit

import io.reactivex.rxjava3.functions.Function

internal class ApiProductsToDomain(
  private val products: List<AccountingDocumentsProduct>?
): Function<List<AccountingDocumentsUnit>, List<com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProduct>> {

  override fun apply(
      units: List<AccountingDocumentsUnit>
  ): List<com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProduct> {
    // products must be non-null when apply runs, because a null list throws here; an empty list
    // gives an empty result.
    return products!!.map { item ->
      with(item) {
        com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProduct().apply {
          identity = AccountingDocumentsProductId(this@with.id)
          this@with.type?.let { type ->
            AccountingDocumentsProductType(
                id = type.id,
                name = type.name,
                service = type.service
            )
          }
          name = this@with.name
          price = this@with.price
          vendorCode = this@with.vendorCode
          unitId = this@with.unitId
          // Maps the API periodicity enum to the domain enum value of the same name, and any value
          // outside these four maps to null.
          this@apply.periodicity = with(this@with.periodicity) {
            when (this) {
              AccountingDocumentsProductServicePeriodicity.NONE -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductServicePeriodicity.NONE
              AccountingDocumentsProductServicePeriodicity.MONTH -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductServicePeriodicity.MONTH
              AccountingDocumentsProductServicePeriodicity.QUARTER -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductServicePeriodicity.QUARTER
              AccountingDocumentsProductServicePeriodicity.YEAR -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductServicePeriodicity.YEAR
              else -> null
            }
          }
          // A missing group id stays null rather than becoming an identifier.
          groupId = this@with.groupId?.let(::AccountingDocumentsProductId)
          isGroup = this@with.isGroup
          isService = this@with.isService
          // Uses the first unit whose id equals the product's unitId. With unitId 3 and units with
          // ids 1 and 3, the shorthand of unit 3 is used, while a missing unitId or no matching
          // unit leaves it null.
          unitShorthand = this@with.unitId?.let { group -> units.find { it.id == group }?.shorthand }
        }
      }
    }
  }

}
