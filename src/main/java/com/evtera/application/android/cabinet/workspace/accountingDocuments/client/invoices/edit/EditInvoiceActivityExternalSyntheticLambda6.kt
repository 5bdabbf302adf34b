/*
 * Zero-argument factory that builds a new ClientAutoCompleteAdapter from the captured activity
 * each time it is invoked, so repeated calls return separate adapters.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ClientAutoCompleteAdapter

class EditInvoiceActivityExternalSyntheticLambda6(val activity: EditInvoiceActivity) : Function0<ClientAutoCompleteAdapter> {
    override fun invoke(): ClientAutoCompleteAdapter {
        return ClientAutoCompleteAdapter(this.activity)
    }
}
