/*
 * Wraps the fragment's clearState as a suspend block taking a CoroutineScope; the scope is unused,
 * and each call just runs clearState.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.filter

import kotlinx.coroutines.CoroutineScope

internal class InvoicesAndSalesFilterClearState(
    private val fragment: InvoicesAndSalesFilterDialogFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.clearState()
    }
}
