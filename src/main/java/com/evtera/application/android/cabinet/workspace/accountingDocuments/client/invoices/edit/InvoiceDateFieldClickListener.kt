/*
 * Opens a future-day picker for the invoice date, always starting at the prohibition date, and
 * passes the chosen day to InvoiceDatePickedListener.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.view.View

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.dialog.FutureDayPickerDialog

import java.util.Calendar

class InvoiceDateFieldClickListener(
        private val activity: EditInvoiceActivity,
        private val layout: EditInvoiceLayout
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Clicks do nothing until prohibitionDateSubject holds a value, which the !! below relies
        // on.
        if (activity.prohibitionDateSubject.hasValue()) {
            Calendar.getInstance().apply {
                time = activity.prohibitionDateSubject.value!!
                FutureDayPickerDialog(activity, this, InvoiceDatePickedListener(activity, layout)).show()
            }
        }
    }
}
