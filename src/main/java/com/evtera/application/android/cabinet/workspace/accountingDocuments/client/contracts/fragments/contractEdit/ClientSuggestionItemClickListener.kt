/*
 * Handles a tap on a client in the autocomplete dropdown. It reads the tapped entry from the
 * fragment's adapter and emits the client id to getClientDetailSubject and the name to
 * getClientListSubject. It then hides the soft keyboard and clears focus from the client field.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId

internal class ClientSuggestionItemClickListener(
    private val fragment: ContractEditFragment,
    private val layout: ContractEditLayout
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position indexes the adapter's clients list directly, so that list must still match the
        // shown rows when the tap arrives.
        val clientId = AccountingDocumentsClientId(
            fragment.clientAutoCompleteAdapter.clients[position].id
        )
        val clientName = fragment.clientAutoCompleteAdapter.clients[position].name
        fragment.getClientDetailSubject.onNext(clientId)
        fragment.getClientListSubject.onNext(clientName)
        val clientEditText = layout.clientEditText
        (fragment
            .requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(clientEditText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        clientEditText.clearFocus()
    }
}
