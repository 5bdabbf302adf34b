/*
 * View side of the contract list: it emits search parameters and takes paged contracts back.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList

import androidx.paging.PagingData

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.datasource.SearchParams
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract

import io.reactivex.rxjava3.core.Observable

internal interface ContractListScreen {

    /** Наблюдаемый объект поиска */
    val getContractList: Observable<SearchParams>

    /**
     * Called on the main thread with each PagingData for the current search.
     */
    fun submitContractList(data: PagingData<AccountingDocumentsContract>)

}
