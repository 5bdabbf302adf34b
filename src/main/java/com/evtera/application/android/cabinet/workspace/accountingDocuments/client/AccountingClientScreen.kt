/*
 * Contract between the client presenter and its view: the view emits the client ids to load, and
 * it receives each loaded detail to display.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail

import io.reactivex.rxjava3.core.Observable

interface AccountingClientScreen {
    fun showClientDetail(clientDetail: AccountingDocumentsClientDetail)
    val getClientDetail: Observable<AccountingDocumentsClientId>
}
