/*
 * Does for the consignor field what the consignee listener does: the client at the tapped position
 * goes into the consignor subject as an Optional, then the consignor field drops the keyboard.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.view.View
import android.widget.AdapterView

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.hideKeyboard
import com.evtera.library.commons.optional.toOptional

class ConsignorItemClickListener(
    private val fragment: SaleEditFragment,
    private val layout: SaleEditLayout

) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        with(SaleEditFragment) {

            fragment.consignorAutoCompleteAdapter.clients[position]
                .toOptional()
                .let(fragment.consignorSubject::onNext)
        }

        // The keyboard is hidden only after the subject has been fed.
        layout.consignorEditText.hideKeyboard()
    }
}
