/*
 * Handles a pick in the consignee autocomplete: it wraps the chosen client in an Optional, pushes
 * it into the fragment's consignee subject, then hides the keyboard from the consignee field.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.view.View
import android.widget.AdapterView

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.hideKeyboard
import com.evtera.library.commons.optional.toOptional

class ConsigneeItemClickListener(
    private val fragment: SaleEditFragment,
    private val layout: SaleEditLayout

) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        with(SaleEditFragment) {

            // position indexes the adapter's clients list directly, so it must match the order the
            // adapter shows.
            fragment.consigneeAutoCompleteAdapter.clients[position]
                .toOptional()
                .let(fragment.consigneeSubject::onNext)
        }

        layout.consigneeEditText.hideKeyboard()
    }
}
