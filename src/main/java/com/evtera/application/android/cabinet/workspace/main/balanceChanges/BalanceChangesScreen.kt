/*
 * Declares what the balance changes presenter needs from its view: a source of load arguments, a
 * loading view and a display callback.
 */
package com.evtera.application.android.cabinet.workspace.main.balanceChanges

import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.workspace.main.balanceChanges.args.BalanceChangesArgs
import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChanges
import io.reactivex.rxjava3.core.Observable

interface BalanceChangesScreen {
    val loadingView: StatableView<Any>

    fun displayBalanceChanges(balanceChanges: BalanceChanges)

    /**
     * Each emission triggers a fetch.
     */
    val loadBalanceChanges: Observable<BalanceChangesArgs>
}
