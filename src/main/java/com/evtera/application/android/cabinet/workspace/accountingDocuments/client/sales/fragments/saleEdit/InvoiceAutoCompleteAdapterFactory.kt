/*
 * Creates a fresh InvoiceAutoCompleteAdapter from the fragment's context on each call;
 * requireContext throws when the fragment is detached.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

internal class InvoiceAutoCompleteAdapterFactory(private val fragment: SaleEditFragment) : () -> InvoiceAutoCompleteAdapter {
    override fun invoke(): InvoiceAutoCompleteAdapter {
        return InvoiceAutoCompleteAdapter(fragment.requireContext())
    }
}
