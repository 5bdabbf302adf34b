/*
 * Describes one contract search. Each new value from the screen makes the presenter build a new
 * data source, which passes these fields to the interactor as arguments.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.datasource

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId

data class SearchParams(
    val clientId: AccountingDocumentsClientId,
    val groupId: String?,
    val contractId: AccountingDocumentsContractId?,
    val searchText: String?,
    val filterParams: FilterParams,
)
