package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.core.views.materialAlert
import com.evtera.cabinet1c.R

class SaveAndPostDialogAction(private val activity: EditInvoiceActivity) : (Unit) -> Unit {

    /**
     * Asks before saving and posting. Only the positive button acts, through
     * SaveInvoiceDialogListener. The negative button gets DismissDialogClickListener.
     */
    override fun invoke(unit: Unit) {
        with(activity.materialAlert()) {
            setMessage(R.string.accounting_invoice_alert_save_and_post)
            setPositiveButton(R.string.accounting_invoice_alert_save, SaveInvoiceDialogListener(activity))
            setNegativeButton(R.string.accounting_invoice_alert_no, DismissDialogClickListener())
            show()
        }
    }
}
