/*
 * Dialog button handler that calls saveSaleDocument with true and only then dismisses the dialog,
 * so saving starts before the dialog closes.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.content.DialogInterface

internal class SaveDocumentDialogListener(
    private val fragment: SaleEditFragment
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        fragment.saveSaleDocument(true)
        di.dismiss()
    }
}
