package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.content.DialogInterface

class SaveInvoiceDialogListener(private val activity: EditInvoiceActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Saves and posts the document (not as a template), then closes the dialog.
        activity.saveInvoiceDocument(false)
        di.dismiss()
    }
}
