/*
 * Handles the update action. It rebuilds the loaded invoice as an AccountingDocumentsInvoiceNew
 * and emits it, paired with the activity's invoiceId, into updateInvoiceSubject, which drives the
 * update.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceNew

class UpdateInvoiceClick(val activity: DetailInvoiceActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {

        val invoiceDetails = activity.invoiceSubject.value?.invoice


        // The fields copied from the loaded details are client id, account id (null when there is
        // no account), comment, contract id, date, due date, status, discount and products. The
        // eighth argument is always the literal false.
        val newInvoice = invoiceDetails?.let {
            AccountingDocumentsInvoiceNew(
                it.invoice.clientId,
                invoiceDetails.account?.id,
                it.comment,
                invoiceDetails.invoice.contractId,
                invoiceDetails.invoice.date, invoiceDetails.invoice.dueDate,
                invoiceDetails.invoice.status,
                false,
                it.discount,
                it.products
            )
        }

        // If no invoice is loaded, newInvoice is null and nothing is emitted.
        newInvoice?.let {
            activity.updateInvoiceSubject.onNext(Pair(it, activity.invoiceId))
        }
    }
}
