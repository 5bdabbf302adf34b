package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.filter


internal class InvoicesAndSalesFilterTemplateHandler(
    private val fragment: InvoicesAndSalesFilterDialogFragment
) : (Boolean) -> Unit {
    /**
     * Before the first edit the initial filters are the base; only isTemplate changes and every other
     * field is copied.
     */
    override fun invoke(value: Boolean) {
        val current =
            fragment.currentFilters.value ?: fragment.initialFilters
        // An unchecked box clears this filter instead of storing false.
        fragment.currentFilters.value = current.copy(isTemplate = if (value) true else null)
    }
}
