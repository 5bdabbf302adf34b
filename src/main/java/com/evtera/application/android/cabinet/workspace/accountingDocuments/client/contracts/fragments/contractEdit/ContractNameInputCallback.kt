/*
 * Callbacks for the contract editor: one sets up the name input and hands its EditText to the
 * layout, the other builds the client autocomplete adapter.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.view.ClientAutoCompleteAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.simpleInputEditText
import com.evtera.cabinet1c.R
import com.google.android.material.textfield.TextInputLayout

class ContractNameInputCallback(
    private val contractEditLayout: ContractEditLayout
) : (TextInputLayout) -> Unit {
    override fun invoke(layout: TextInputLayout) {
        layout.setHint(R.string.accounting_contract_name)
        contractEditLayout.nameEditText = layout.simpleInputEditText { }
    }
}

class ContractClientAdapterProvider(
    private val fragment: ContractEditFragment
) : () -> ClientAutoCompleteAdapter {
    /**
     * requireContext throws unless the fragment is attached, so invoke this only while it is.
     */
    override fun invoke() = ClientAutoCompleteAdapter(fragment.requireContext())
}
