/*
 * On a contract pick, emits the chosen item's identity into the fragment's contract detail subject
 * and hides the keyboard from the contract field.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.view.View
import android.widget.AdapterView

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.hideKeyboard

class ContractItemClickListener(
    private val fragment: SaleEditFragment,
    private val layout: SaleEditLayout

) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        with(SaleEditFragment) {
            // Unlike the invoice listener, this one writes no text into the field; it only emits
            // the identity.
            fragment.contractAutoCompleteAdapter.items[position]
                .identity
                .let(fragment.getContractDetailSubject::onNext)
        }

        layout.contractEditText.hideKeyboard()
    }
}
