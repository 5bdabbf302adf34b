/*
 * Dialog button handler that pops back through the host SaleActivity; the cast throws if the
 * fragment's activity is null or is not a SaleActivity.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.content.DialogInterface
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.SaleActivity

internal class PopBackConfirmListener(
    private val fragment: SaleEditFragment
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        (fragment.activity as SaleActivity).popBack()
    }
}
