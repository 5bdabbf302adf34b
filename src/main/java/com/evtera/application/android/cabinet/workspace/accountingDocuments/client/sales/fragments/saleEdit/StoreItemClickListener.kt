/*
 * Handles a tap on a store suggestion: the store is sent to the fragment's storeSubject, and the
 * keyboard on the store field is then hidden.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.view.View
import android.widget.AdapterView

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.hideKeyboard
import com.evtera.library.commons.optional.toOptional

class StoreItemClickListener(
    private val fragment: SaleEditFragment,
    private val layout: SaleEditLayout
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Publishes the store at the tapped position, wrapped as an optional.
        fragment.storeSubject.onNext(
            fragment.storeAutoCompleteAdapter.items[position].toOptional()
        )

        // The keyboard is closed only after the store has been published.
        layout.storeEditText.hideKeyboard()
    }
}
