/*
 * Zero-argument factory that builds a new AccountCompleteAdapter from the captured activity each
 * time it is invoked, so repeated calls return separate adapters.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.AccountCompleteAdapter

class EditInvoiceActivityExternalSyntheticLambda8(val activity: EditInvoiceActivity) : Function0<AccountCompleteAdapter> {
    override fun invoke(): AccountCompleteAdapter {
        return AccountCompleteAdapter(this.activity)
    }
}
