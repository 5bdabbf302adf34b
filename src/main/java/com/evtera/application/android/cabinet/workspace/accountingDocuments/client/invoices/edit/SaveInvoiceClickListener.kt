/*
 * On any button press, saves the invoice by calling saveInvoiceDocument with true, then dismisses
 * the dialog.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.content.DialogInterface

class SaveInvoiceClickListener(private val activity: EditInvoiceActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.saveInvoiceDocument(true)
        di.dismiss()
    }
}
