/*
 * Groups a sale with the client, optional contract and accounting organization that go with it, so
 * showSale gets everything it renders in one value. As a data class, equality and copying cover
 * all four fields.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsOrganization
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails

data class SaleResult(
        val sale: AccountingDocumentsSaleDetails,
        val client: AccountingDocumentsClientDetail,
        val contract: AccountingDocumentsContract?,
        val accountingOrganization: AccountingDocumentsOrganization
)
