/*
 * Catalog product or product group entity, with unit, price, vendor code and service periodicity
 * fields, all optional or defaulted except name.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.products

import com.evtera.library.commons.architecture.domain.entity.BaseEntity

class AccountingDocumentsProduct : BaseEntity<AccountingDocumentsProductId, AccountingDocumentsProduct>() {

    /**
     * The parent group is referenced through the product id type, and isGroup separately marks
     * whether this entry is a group.
     */
    var groupId: AccountingDocumentsProductId? = null

    lateinit var name: String

    var isGroup: Boolean = false

    var isService: Boolean? = null

    var unitId: String? = null

    var unitShorthand: String? = null

    var price: Double = 0.0

    var vendorCode: String? = null

    var periodicity: AccountingDocumentsProductServicePeriodicity? = null

}
