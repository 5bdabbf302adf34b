/*
 * Kotlin function object that builds a new ClientAutoCompleteAdapter on each invoke from the
 * fragment's context; requireContext throws if the fragment is not attached.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ClientAutoCompleteAdapter

class ClientAutoCompleteAdapterProvider(
    private val fragment: SaleEditFragment
) : Function0<ClientAutoCompleteAdapter> {

    override fun invoke(): ClientAutoCompleteAdapter {
        return ClientAutoCompleteAdapter(fragment.requireContext())
    }
}
