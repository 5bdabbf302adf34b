/*
 * Groups an invoice with its client, an optional prohibition date and an optional contract into
 * one value that showInvoice receives.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails

import java.util.Date

data class InvoiceDetailData(
        @JvmField val invoice: AccountingDocumentsInvoiceDetails,
        @JvmField val prohibitionDate: Date?,
        @JvmField val contract: AccountingDocumentsContract?,
        @JvmField val client: AccountingDocumentsClientDetail
)
