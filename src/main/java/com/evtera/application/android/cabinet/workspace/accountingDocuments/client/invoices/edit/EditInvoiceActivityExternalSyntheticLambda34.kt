/*
 * Dialog button listener that calls saveInvoiceDocument(true) on the captured activity, then
 * dismisses the dialog; the button index is unused.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.content.DialogInterface

class EditInvoiceActivityExternalSyntheticLambda34(val activity: EditInvoiceActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        this.activity.saveInvoiceDocument(true)
        dialogInterface.dismiss()
    }
}
