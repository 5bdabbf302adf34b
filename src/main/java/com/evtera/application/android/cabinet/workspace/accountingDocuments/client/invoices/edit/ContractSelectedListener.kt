/*
 * Handles a pick from the contract suggestions by publishing the contract, optionally refreshing
 * the contract list for the current client, and hiding the keyboard.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit

import android.view.View
import android.widget.AdapterView

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.EditInvoiceLayout
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.optional.toOptional

class ContractSelectedListener(
        private val activity: EditInvoiceActivity,
        private val layout: EditInvoiceLayout
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, rowId: Long) {
        val contract = activity.contractAutoCompleteAdapter.items[position]
        // The picked contract is published first, whether or not a client is known.
        activity.invoiceContractSubject.onNext(contract.toOptional())
        // The contract list is refreshed only when a client detail is present.
        val clientId = activity.clientDetailSubject.value?.orNull()?.identity
        // A subject with no value, an empty optional or a null identity all skip the refresh.
        if (clientId != null) {
            // The request pairs the contract's name with the client's identity, in that order.
            activity.getContractListSubject.onNext(contract.name to clientId)
        }
        activity.hideKeyboard(layout.contractEditText)
    }
}
