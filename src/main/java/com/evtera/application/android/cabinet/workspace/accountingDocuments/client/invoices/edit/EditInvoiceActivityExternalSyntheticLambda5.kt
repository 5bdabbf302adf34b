/*
 * Zero-argument factory that returns a fresh EditInvoiceLayout on every call; it captures nothing,
 * so each invoke gives a separate instance.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout

class EditInvoiceActivityExternalSyntheticLambda5 : Function0<EditInvoiceLayout> {
    override fun invoke(): EditInvoiceLayout {
        return EditInvoiceLayout()
    }
}
