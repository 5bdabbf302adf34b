/*
 * Holds the fragment and its from and to contents so Range can be called again as a (Composer,
 * Int) function. Each call ignores the incoming flags and passes the captured changed value, with
 * its lowest bit set, through updateChangedFlags.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.filter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags

// Re-runs Range when its scope is recomposed.
internal class InvoicesAndSalesFilterRangeContent(
    private val fragment: InvoicesAndSalesFilterDialogFragment,
    private val fromContent: ComposableLambdaImpl,
    private val toContent: ComposableLambdaImpl,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignoredFlags: Int) {
        fragment.Range(fromContent,toContent,composer, updateChangedFlags(changed or 1)
        )
    }
}
