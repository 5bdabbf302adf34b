/*
 * Reacts to a pick in the client autocomplete dropdown by pushing the chosen client's id to the
 * fragment's client-detail subject and then hiding the keyboard.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.view.View
import android.widget.AdapterView
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.hideKeyboard
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId

internal class ClientItemClickListener(
    private val fragment: SaleEditFragment,
    private val layout: SaleEditLayout
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, clickedView: View?, position: Int, rowId: Long) {
        // Assumes position indexes the adapter's current clients; a position outside them throws.
        val id = fragment.clientAutoCompleteAdapter.clients[position].id
        fragment.getClientDetailSubject.onNext(AccountingDocumentsClientId(id))
        layout.clientEditText.hideKeyboard()
    }
}
