/*
 * Date-picker callback that turns the picked year, month and day into a server day with
 * getServerDay and writes it to the due-date field.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.workspace.accountingDocuments.getServerDay
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout

class EditInvoiceActivityExternalSyntheticLambda33(val layout: EditInvoiceLayout) : Function3<Int, Int, Int, Unit> {
    override fun invoke(year: Int, month: Int, day: Int) {
        val serverDay = getServerDay(year, month, day)
        // Uses the same formatter as DueDateTextUpdater, so that class's equality check sees
        // identical text for the same date.
        this.layout.dueDateEditText.setText(fullDateServerTimeZoneFormat.format(serverDay))
    }
}
