/*
 * Publishes the tapped shipping method to shippingMethodSubject and then hides the keyboard on the
 * shipping method field.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.view.View
import android.widget.AdapterView

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.hideKeyboard

class ShippingMethodItemClickListener(
    private val fragment: SaleEditFragment,
    private val layout: SaleEditLayout
) : AdapterView.OnItemClickListener  {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The adapter item goes out as it is, without the optional wrapping used for accounts and
        // stores.
        fragment.shippingMethodSubject.onNext(
            fragment.shippingMethodAutoCompleteAdapter.items[position]
        )

        layout.shippingMethodEditText.hideKeyboard()
    }
}
