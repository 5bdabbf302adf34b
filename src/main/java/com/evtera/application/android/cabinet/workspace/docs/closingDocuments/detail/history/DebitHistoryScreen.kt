/*
 * Declares the view side of the debit history presenter. It exposes two id streams that the
 * presenter turns into a sync and a detail subscription, plus a display callback the presenter
 * invokes on the main thread.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.history

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitDetails

import io.reactivex.rxjava3.core.Observable

interface DebitHistoryScreen : ContentLoadingScreen {
    val syncDebitDetail: Observable<ClosingDocumentDebitId>
    val getDebitsDetail: Observable<ClosingDocumentDebitId>
    fun displayDebitDetail(details: DebtDocumentClosingDebitDetails)
}
