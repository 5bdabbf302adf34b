/*
 * Contract between the presenter and the view. The view supplies client ids to load and receives
 * the loaded details. The loading indicator comes from `ContentLoadingScreen`.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.info

import com.evtera.application.android.cabinet.workspace.ContentLoadingScreen
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail

import io.reactivex.rxjava3.core.Observable

interface AccountingClientInfoScreen : ContentLoadingScreen {
    /**
     * Each emitted id starts a new fetch and cancels any fetch still running.
     */
    val getClientDetail: Observable<AccountingDocumentsClientId>
    /**
     * Called on the main thread once per successful fetch.
     */
    fun showClientDetail(detail: AccountingDocumentsClientDetail)
}
