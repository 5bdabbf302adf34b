/*
 * Builds the new-client intent, passing null as its second argument, and launches it through the
 * fragment's resultAccountingNewClientActivity launcher, so the result goes to that launcher's
 * callback.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractEdit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient.AccountingNewClientActivity

internal class OpenNewClientAction(private val fragment: ContractEditFragment) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        val intent = AccountingNewClientActivity.getIntent(
            fragment.requireContext(), null
        )
        fragment.resultAccountingNewClientActivity.launch(intent)
    }
}
