package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.content.DialogInterface

/**
 * Closes the dialog whatever button was pressed and does nothing else.
 */
class DismissDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) = di.dismiss()
}
