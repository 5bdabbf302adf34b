/*
 * Dialog button listener that calls saveInvoiceDocument(false) on the captured activity, then
 * dismisses the dialog; the button index is unused.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.content.DialogInterface

class EditInvoiceActivityExternalSyntheticLambda31(val activity: EditInvoiceActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        this.activity.saveInvoiceDocument(false)
        dialogInterface.dismiss()
    }
}
