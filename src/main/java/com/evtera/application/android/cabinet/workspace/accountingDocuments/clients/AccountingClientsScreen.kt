/*
 * The contract the clients view offers its presenter: a stream of list requests, each an optional
 * client id with search params, and a sink for the paged rows built from them.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients

import androidx.paging.PagingData
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.datasource.SearchParams
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import io.reactivex.rxjava3.core.Observable
import kotlin.Pair

interface AccountingClientsScreen {
    val getClientList: Observable<Pair<AccountingDocumentsClientId?, SearchParams>>

    fun submitClientList(clientList: PagingData<AccountingClientItem>)
}
