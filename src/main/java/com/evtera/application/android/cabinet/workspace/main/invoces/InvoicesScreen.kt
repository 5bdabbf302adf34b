/*
 * This is the contract the invoices presenter drives: it listens to loadInvoices, sends fetches
 * through loadingView, and passes successful results to displayInvoices on the main thread.
 */
package com.evtera.application.android.cabinet.workspace.main.invoces

import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.workspace.main.invoces.args.InvoicesArgs
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoices
import io.reactivex.rxjava3.core.Observable

interface InvoicesScreen {
    val loadInvoices: Observable<InvoicesArgs>
    val loadingView: StatableView<Any>
    fun displayInvoices(invoices: AccountingInvoices)
}
