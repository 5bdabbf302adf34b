/*
 * Stores the entered lower sum in currentFilters as sumFrom, basing the copy on initialFilters
 * before any edit; null clears the bound.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.filter


internal class InvoicesAndSalesFilterPriceFromHandler(
    private val fragment: InvoicesAndSalesFilterDialogFragment
) : (Long?) -> Unit {
    override fun invoke(value: Long?) {
        val current =
            fragment.currentFilters.value ?: fragment.initialFilters
        fragment.currentFilters.value = current.copy(sumFrom = value)
    }
}
