/*
 * Shows an alert with the save-and-post message; its positive button runs SaveAndPostSaleListener
 * bound to this fragment, and its negative button runs CloseDialogListener.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.core.views.materialAlert
import com.evtera.cabinet1c.R

class SaveAndPostDialogOpener(private val fragment: SaleEditFragment) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        with(SaleEditFragment) {
            fragment.requireContext().materialAlert().apply {
                setMessage(R.string.accounting_invoice_alert_save_and_post)
                // A new listener is built on each call, so every dialog holds its own one tied to
                // this fragment.
                setPositiveButton(
                    R.string.accounting_invoice_alert_save,
                    SaveAndPostSaleListener(fragment)
                )
                setNegativeButton(
                    R.string.accounting_invoice_alert_no,
                    CloseDialogListener()
                )
            }.show()
        }
    }
}
