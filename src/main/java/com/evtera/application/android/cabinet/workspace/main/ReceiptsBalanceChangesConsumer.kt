/*
 * Navigates to the receipts balance-changes view when the stream emits a pair of page type and
 * optional organization. It delegates to the fragment's navigateToBalanceChanges with the RECEIPTS
 * type.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.workspace.main.balanceChanges.BalanceChangesPageType
import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChangesType
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional

import io.reactivex.rxjava3.functions.Consumer

internal class ReceiptsBalanceChangesConsumer<T : Any>(
        private val fragment: WorkspaceMainFragment
) : Consumer<T> {

    override fun accept(t: T) {

        t as Pair<*, *>
        val optional = t.second as Optional<*>
        // If no organization is present, nothing happens. A value that is not a Pair has already
        // thrown in the casts above.
        if (optional.isPresent) {

            fragment.navigateToBalanceChanges(
                    optional.value as Organization,
                    BalanceChangesType.RECEIPTS,
                    t.first as BalanceChangesPageType
            )
        }
    }
}
