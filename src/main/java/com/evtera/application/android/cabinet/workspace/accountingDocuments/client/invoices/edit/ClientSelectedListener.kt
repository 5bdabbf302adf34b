/*
 * Handles a pick from the client suggestions by requesting that client's details by id, refreshing
 * the client list by name and hiding the keyboard.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.view.View
import android.widget.AdapterView

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId

class ClientSelectedListener(
        private val activity: EditInvoiceActivity,
        private val layout: EditInvoiceLayout
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
        // The id and the name are both read from the same position in clients, and only the id is
        // wrapped in AccountingDocumentsClientId before it is sent.
        val clientId = AccountingDocumentsClientId(activity.clientAutoCompleteAdapter.clients[position].id)
        val clientName = activity.clientAutoCompleteAdapter.clients[position].name
        activity.getClientDetailSubject.onNext(clientId)
        activity.getClientListSubject.onNext(clientName)
        // The keyboard is hidden only after both requests have been emitted.
        activity.hideKeyboard(layout.clientEditText)
    }
}
