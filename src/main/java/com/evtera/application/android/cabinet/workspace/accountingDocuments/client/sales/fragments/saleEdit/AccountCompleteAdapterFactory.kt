/*
 * Supplies the client autocomplete adapter as a zero-argument function, building a new adapter
 * from the fragment's context on every call.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.AccountCompleteAdapter

internal class AccountCompleteAdapterFactory(
    private val fragment: SaleEditFragment
) : Function0<AccountCompleteAdapter> {
    override fun invoke(): AccountCompleteAdapter {
        // requireContext throws if the fragment is not attached, so invoke this only while it is
        // attached.
        return AccountCompleteAdapter(fragment.requireContext())
    }
}
