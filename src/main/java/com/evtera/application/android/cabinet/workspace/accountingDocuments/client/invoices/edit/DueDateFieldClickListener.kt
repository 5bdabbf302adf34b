/*
 * Opens a future-day picker for the due date, starting at the invoice date when one is set and
 * otherwise at the prohibition date, and passes the chosen day to DueDatePickedListener.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.view.View

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.dialog.FutureDayPickerDialog
import com.evtera.library.commons.optional.orNull

import java.util.Calendar

class DueDateFieldClickListener(
        private val activity: EditInvoiceActivity,
        private val layout: EditInvoiceLayout
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Clicks do nothing until prohibitionDateSubject holds a value, which the !! fallback
        // below relies on.
        if (activity.prohibitionDateSubject.hasValue()) {
            val date = activity.invoiceDateSubject.value?.orNull() ?: activity.prohibitionDateSubject.value!!
            Calendar.getInstance().apply {
                // The calendar is set to the chosen start date before it is handed to the dialog.
                time = date
                FutureDayPickerDialog(activity, this, DueDatePickedListener(layout)).show()
            }
        }
    }
}
