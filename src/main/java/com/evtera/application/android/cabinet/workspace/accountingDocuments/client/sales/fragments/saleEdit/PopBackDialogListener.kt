/*
 * Does the same as PopBackConfirmListener: pops back through the host SaleActivity, and the cast
 * throws if the activity is null or of another type.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.content.DialogInterface
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.SaleActivity

internal class PopBackDialogListener(
    private val fragment: SaleEditFragment
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        (fragment.activity as SaleActivity).popBack()
    }
}
