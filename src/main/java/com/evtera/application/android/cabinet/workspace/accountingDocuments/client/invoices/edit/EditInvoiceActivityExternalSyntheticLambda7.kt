/*
 * Zero-argument factory that builds a new ContractAutoCompleteAdapter from the captured activity
 * each time it is invoked, so repeated calls return separate adapters.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ContractAutoCompleteAdapter

class EditInvoiceActivityExternalSyntheticLambda7(val activity: EditInvoiceActivity) : Function0<ContractAutoCompleteAdapter> {
    override fun invoke(): ContractAutoCompleteAdapter {
        return ContractAutoCompleteAdapter(this.activity)
    }
}
