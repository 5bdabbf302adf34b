/*
 * Dialog button listener that passes the captured activity to
 * EditInvoiceActivity.onDialogConfirmed, ignoring which dialog and button fired.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.content.DialogInterface

class EditInvoiceActivityExternalSyntheticLambda3(val activity: EditInvoiceActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        EditInvoiceActivity.onDialogConfirmed(this.activity)
    }
}
