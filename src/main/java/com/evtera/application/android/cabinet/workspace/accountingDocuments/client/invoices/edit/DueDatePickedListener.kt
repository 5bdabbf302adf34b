package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.workspace.accountingDocuments.getServerDay
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout

/**
 * Writes the picked day into the due-date field; the field's text watcher then updates the due
 * date.
 */
class DueDatePickedListener(
        private val layout: EditInvoiceLayout
) : (Int, Int, Int) -> Unit {
    override fun invoke(year: Int, month: Int, day: Int) {
        val date = getServerDay(year, month, day)
        layout.dueDateEditText.setText(fullDateServerTimeZoneFormat.format(date))
    }
}
