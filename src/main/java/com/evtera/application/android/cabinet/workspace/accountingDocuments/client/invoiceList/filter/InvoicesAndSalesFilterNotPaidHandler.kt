/*
 * Sets isNotPaid in currentFilters from the checkbox value, starting from initialFilters while
 * currentFilters is still null and keeping every other field.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.filter


internal class InvoicesAndSalesFilterNotPaidHandler(
    private val fragment: InvoicesAndSalesFilterDialogFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val current =
            fragment.currentFilters.value ?: fragment.initialFilters
        fragment.currentFilters.value = current.copy(isNotPaid = value)
    }
}
