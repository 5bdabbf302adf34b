/*
 * When the invoice date field loses focus and checkInvoiceDate returns false, resets the invoice
 * date subject to defaultInvoiceData.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.view.View

import com.evtera.library.commons.optional.toOptional

class InvoiceDateFocusListener(private val activity: EditInvoiceActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            if (!activity.checkInvoiceDate()) {
                activity.invoiceDateSubject.onNext(activity.defaultInvoiceData.toOptional())
            }
        }
    }
}
