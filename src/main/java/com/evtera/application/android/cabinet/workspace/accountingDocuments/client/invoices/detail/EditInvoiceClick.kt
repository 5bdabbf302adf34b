/*
 * A click handler that builds an EditInvoiceActivity intent for the activity's current invoiceId
 * and launches it through resultEditInvoiceActivityWithMessage, so the editor's result returns to
 * that launcher's callback.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.EditInvoiceActivity

class EditInvoiceClick(val activity: DetailInvoiceActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val intent = EditInvoiceActivity.getIntent(activity, true, activity.invoiceId)
        activity.resultEditInvoiceActivityWithMessage.launch(intent)
    }
}
