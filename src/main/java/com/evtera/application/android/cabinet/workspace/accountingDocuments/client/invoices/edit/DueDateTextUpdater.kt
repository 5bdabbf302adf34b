/*
 * Receives an optional due date from an RxJava stream and writes it into the layout's due-date
 * field as text formatted with fullDateServerTimeZoneFormat.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import com.evtera.application.android.cabinet.core.fullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout
import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.functions.Consumer
import java.util.Date

class DueDateTextUpdater<T>(val layout: EditInvoiceLayout) : Consumer<Optional<Date>> {
    override fun accept(optional: Optional<Date>) {
        // An empty Optional does nothing, so the field keeps whatever text it already shows and is
        // never cleared here.
        if (optional.isPresent) {
            val strFormat = fullDateServerTimeZoneFormat.format(optional.get())
            // Skip updating when the field already shows this date
            if (this.layout.dueDateEditText.text.toString() == strFormat) {
                return
            }
            // Reached only when the formatted text differs, so an identical date does not rewrite
            // the field or notify its text watchers again.
            this.layout.dueDateEditText.setText(strFormat)
        }
    }
}
