/*
 * Negative-button handler of the save confirmation dialog; it only dismisses the dialog.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import android.content.DialogInterface

internal class DismissNegativeClickListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
