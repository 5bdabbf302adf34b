/*
 * Shows an alert with the save-template message; its positive button runs SaveSaleTemplateListener
 * bound to this fragment, and its negative button runs DismissDialogListener.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.core.views.materialAlert
import com.evtera.cabinet1c.R

class SaveTemplateDialogOpener(private val fragment: SaleEditFragment) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        with(SaleEditFragment) {
            fragment.requireContext().materialAlert().apply {
                setMessage(R.string.accounting_invoice_alert_save_template)
                setPositiveButton(
                    R.string.accounting_invoice_alert_save,
                    SaveSaleTemplateListener(fragment)
                )
                // The negative button uses DismissDialogListener, whereas the save-and-post dialog
                // uses CloseDialogListener.
                setNegativeButton(
                    R.string.accounting_invoice_alert_no,
                    DismissDialogListener()
                )
            }.show()
        }
    }
}
