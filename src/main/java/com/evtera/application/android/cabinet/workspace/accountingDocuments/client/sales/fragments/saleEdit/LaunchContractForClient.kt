/*
 * Starts contract creation for the currently selected client by launching the contract screen in
 * NEW mode through the fragment's contract result launcher.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.ContractActivity
import com.evtera.library.commons.optional.orNull
import kotlin.Unit

internal class LaunchContractForClient(
    private val fragment: SaleEditFragment
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // With no current value in the client subject, or an empty Optional, it returns without
        // launching anything.
        val clientId = fragment.clientSubject.value?.orNull()?.identity ?: return
        val intent = ContractActivity.newIntent(
            fragment.requireContext(),
            ContractActivity.Companion.ContractMode.NEW,
            null,
            clientId,
            true
        )
        fragment.activityResultContract.launch(intent)
    }
}
