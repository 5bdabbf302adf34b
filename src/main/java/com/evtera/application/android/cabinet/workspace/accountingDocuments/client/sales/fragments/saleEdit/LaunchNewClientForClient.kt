/*
 * Opens the new-client screen with null as its second argument and sends the result to the
 * fragment's client launcher; requireContext throws if the fragment is detached.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient.AccountingNewClientActivity
import kotlin.Unit

internal class LaunchNewClientForClient(
    private val fragment: SaleEditFragment
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        val intent = AccountingNewClientActivity.getIntent(fragment.requireContext(), null)
        fragment.activityResultClient.launch(intent)
    }
}
