/*
 * Validates the due date when its field loses focus, but skips the check while the invoice date
 * subject is empty or absent.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.view.View

class DueDateFocusListener(private val activity: EditInvoiceActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            if (activity.invoiceDateSubject.value?.isPresent == true) {
                activity.validateDueDate()
            }
        }
    }
}
