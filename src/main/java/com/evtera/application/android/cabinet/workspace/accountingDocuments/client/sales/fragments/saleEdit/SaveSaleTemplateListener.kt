/*
 * Dialog button handler that calls saveSaleDocument(true) and then dismisses the dialog; the flag
 * is the only difference from SaveAndPostSaleListener.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.content.DialogInterface

class SaveSaleTemplateListener(private val fragment: SaleEditFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.saveSaleDocument(true)
        dialog.dismiss()
    }


}
