/*
 * Receives the day chosen in the picker, converts it with getServerDay, shows it in the date field
 * and publishes it to invoiceDateSubject.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.workspace.accountingDocuments.getServerDay
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout
import com.evtera.library.commons.optional.toOptional

class InvoiceDatePickedListener(
        private val activity: EditInvoiceActivity,
        private val layout: EditInvoiceLayout
) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        val date = getServerDay(year, month, day)
        // The same converted date is used for both the text and the subject, so the field and the
        // stored value match; the text is set before the subject emits.
        layout.dateEditText.setText(fullDateServerTimeZoneFormat.format(date))
        activity.invoiceDateSubject.onNext(date.toOptional())
    }
}
