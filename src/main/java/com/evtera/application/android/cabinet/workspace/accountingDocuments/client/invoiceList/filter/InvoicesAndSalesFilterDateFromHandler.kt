/*
 * Writes a picked start date into currentFilters, using initialFilters as the base until the first
 * edit; a null date stores a null dateFrom.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.filter

import com.evtera.application.android.cabinet.core.date.DayDate

internal class InvoicesAndSalesFilterDateFromHandler(
    private val fragment: InvoicesAndSalesFilterDialogFragment
) : (DayDate?) -> Unit {
    override fun invoke(value: DayDate?) {
        val current =
            fragment.currentFilters.value ?: fragment.initialFilters
        fragment.currentFilters.value = current.copy(dateFrom = value?.toServerDate())
    }
}
