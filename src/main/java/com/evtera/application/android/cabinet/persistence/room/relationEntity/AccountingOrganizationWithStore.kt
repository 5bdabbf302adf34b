/*
 * Room relation result that pairs one accounting organization with the shipping methods and stores
 * that belong to it; Room fills both lists by matching each child's orgId to the organization's
 * organizationId.
 */
package com.evtera.application.android.cabinet.persistence.room.relationEntity

import androidx.room.Embedded
import androidx.room.Relation

import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingOrganization
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsShippingMethod
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsStore

import java.util.ArrayList

/**
 * Both relations use the same parent key, so an organization with no children gets empty lists
 * rather than null.
 */
class AccountingOrganizationWithStore(
        @Embedded val organization: AccountingOrganization,
        @Relation(parentColumn = "organizationId", entityColumn = "orgId") val shippingMethods :ArrayList<AccountingDocumentsShippingMethod>,
        @Relation(parentColumn = "organizationId", entityColumn = "orgId") val stores :ArrayList<AccountingDocumentsStore>
)
