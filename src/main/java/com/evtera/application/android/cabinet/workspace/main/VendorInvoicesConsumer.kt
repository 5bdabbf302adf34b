/*
 * Navigates to vendor invoice details when the stream emits a pair of invoices page type and
 * optional organization. Routing goes through the fragment's navigateToAccountsDetail with the
 * VENDOR invoice type.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.workspace.main.invoces.InvoicesPageType
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoiceType
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.functions.Consumer

internal class VendorInvoicesConsumer<T : Any>(
        private val fragment: WorkspaceMainFragment
) : Consumer<T> {

    override fun accept(t: T) {

        t as Pair<*, *>
        val optional = t.second as Optional<*>
        // If no organization is present, the emission is dropped. The casts above still run first,
        // so a value that is not a Pair throws even in that case.
        if (optional.isPresent) {

            fragment.navigateToAccountsDetail(
                    optional.value as Organization,
                    AccountingInvoiceType.VENDOR,
                    t.first as InvoicesPageType
            )
        }
    }
}
