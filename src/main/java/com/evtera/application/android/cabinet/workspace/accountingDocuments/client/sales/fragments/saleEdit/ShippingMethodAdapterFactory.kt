/*
 * Builds a new shipping method autocomplete adapter from the fragment's context on every call;
 * calling it while the fragment is detached throws.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

internal class ShippingMethodAdapterFactory(
    private val fragment: SaleEditFragment
) : Function0<ShippingMethodAutoCompleteAdapter> {
    override fun invoke(): ShippingMethodAutoCompleteAdapter {
        return ShippingMethodAutoCompleteAdapter(fragment.requireContext())
    }
}
