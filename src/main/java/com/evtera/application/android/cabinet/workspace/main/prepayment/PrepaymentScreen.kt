/*
 * This is the contract the prepayment presenter drives: each OrganizationId on loadPrepayment
 * requests one fetch, shown through loadingView, and a successful result goes to displayPrepayment
 * on the main thread.
 */
package com.evtera.application.android.cabinet.workspace.main.prepayment

import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingPrepayment
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.core.Observable

interface PrepaymentScreen {
    val loadPrepayment: Observable<OrganizationId>
    val loadingView: StatableView<Any>
    fun displayPrepayment(prepayment: AccountingPrepayment)
}
