/*
 * Sends a press on any button of the dialog to the activity's static onDialogClick handler; the
 * dialog and button index are ignored.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.content.DialogInterface

class ActivityDialogClickListener(
        private val activity: EditInvoiceActivity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        EditInvoiceActivity.onDialogClick(activity)
    }
}
