/*
 * On an invoice pick, writes the invoice number into the invoice field, emits the invoice id into
 * the fragment's invoice detail subject, and hides the keyboard.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.view.View
import android.widget.AdapterView

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.hideKeyboard

class InvoiceItemClickListener(
    private val fragment: SaleEditFragment,
    private val layout: SaleEditLayout

) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        with(SaleEditFragment) {
            val selectedInvoice = fragment.invoiceAutoCompleteAdapter.items[position]
            layout.invoiceEditText.setText(selectedInvoice.number)

            selectedInvoice.id
                .let(fragment.getInvoiceDetailSubject::onNext)
        }

        // The keyboard is hidden through the client field, not the invoice field.
        layout.clientEditText.hideKeyboard()
    }
}
