/*
 * Turns a page-type and optional-organization pair into navigation to the fragment's
 * balance-changes screen, always with the expenses type.
 */
package com.evtera.application.android.cabinet.workspace.main

import com.evtera.application.android.cabinet.workspace.main.balanceChanges.BalanceChangesPageType
import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChangesType
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.functions.Consumer

class BalanceChangesNavigator(
    private val fragment: WorkspaceMainFragment

) : Consumer<Pair<BalanceChangesPageType, Optional<Organization>>> {

    override fun accept(value: Pair<BalanceChangesPageType, Optional<Organization>>) {
        val organization = value.second
        // An absent organization is ignored without navigating, so emissions made before an
        // organization is known are dropped.
        if (organization.isPresent) {
            fragment.navigateToBalanceChanges(
                organization = organization.get(),
                balanceChangesType = BalanceChangesType.EXPENSES,
                balanceChangesPageType = value.first
            )
        }
    }

}
