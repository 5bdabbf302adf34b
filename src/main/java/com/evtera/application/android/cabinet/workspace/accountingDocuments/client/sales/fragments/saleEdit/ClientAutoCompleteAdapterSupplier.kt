/*
 * Each call creates a separate ClientAutoCompleteAdapter bound to the fragment's context, and
 * requireContext throws when the fragment has no attached context.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ClientAutoCompleteAdapter

class ClientAutoCompleteAdapterSupplier(
    private val fragment: SaleEditFragment
) : Function0<ClientAutoCompleteAdapter> {

    override fun invoke(): ClientAutoCompleteAdapter {
        return ClientAutoCompleteAdapter(fragment.requireContext())
    }
}
