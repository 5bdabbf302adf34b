/*
 * Builds a new contract autocomplete adapter from the fragment's context on every call.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ContractAutoCompleteAdapter

internal class ContractAutoCompleteAdapterFactory(private val fragment: SaleEditFragment) : () -> ContractAutoCompleteAdapter {
    override fun invoke(): ContractAutoCompleteAdapter {
        // requireContext throws if the fragment is not attached, so invoke only while attached.
        return ContractAutoCompleteAdapter(fragment.requireContext())
    }
}
