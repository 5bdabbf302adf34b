/*
 * Opens editing of the fragment's contract by its identity and client id, doing nothing while no
 * contract is set.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.fragments.contractDetail

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.ContractActivity

internal class ContractDetailOpenEditAction(
    private val fragment: ContractDetailFragment
): (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val contract = fragment.contract ?: return
        // The host must be a ContractActivity, or this cast throws.
        val activity = fragment.activity as ContractActivity
        activity.openEdit(contract.identity, contract.clientId, false)
    }
}
