/*
 * Declares the view side of the borrowing presenter: an organization id source, a loading view and
 * a display callback.
 */
package com.evtera.application.android.cabinet.workspace.main.borrowing

import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingBorrowing
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.core.Observable

interface BorrowingScreen {
    val loadingView: StatableView<Any>

    fun displayBorrowing(accountingBorrowing: AccountingBorrowing)

    /**
     * Each emitted id starts a fetch.
     */
    val loadBorrowing: Observable<OrganizationId>
}
