/*
 * Dialog button listener whose only action is dismissing the dialog it belongs to.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.content.DialogInterface

class EditInvoiceActivityExternalSyntheticLambda32 : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
