/*
 * Entity keyed by OrganizationId that also keeps organizationId as its own lateinit field, holding
 * a name, inn, Double debt, an optional prohibitionDate and immutable lists of accounts, shipping
 * methods and stores; the strings and lists must all be assigned before they are read.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.library.commons.architecture.domain.entity.BaseEntity
import java.util.Date
import kotlinx.collections.immutable.ImmutableList

class AccountingDocumentsOrganization :
    BaseEntity<OrganizationId, AccountingDocumentsOrganization>() {

    /**
     * This flag defaults to false and is not tied to whether shippingMethods is empty.
     */
    var useShipping: Boolean = false

    lateinit var organizationId: OrganizationId
    lateinit var name: String
    lateinit var inn: String

    var debt: Double = 0.0
    var prohibitionDate: Date? = null

    lateinit var accounts: ImmutableList<AccountingDocumentsAccount>
    lateinit var shippingMethods: ImmutableList<AccountingDocumentsShippingMethod>
    lateinit var stores: ImmutableList<AccountingDocumentsStore>

}
