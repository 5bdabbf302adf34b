/*
 * Bundles what one invoice list query needs: a required client, plus an optional contract,
 * optional search text and the filter settings.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId

data class SearchParams(
        val clientId: AccountingDocumentsClientId,
        val contractId: AccountingDocumentsContractId?,
        val searchText: String?,
        val filterParams: FilterParams
) {

    /**
     * Starts a search for the client alone, with no contract or text and all eight FilterParams
     * arguments null or false.
     */
    constructor(id: AccountingDocumentsClientId) : this(id, null, null, FilterParams(null, null, null, null, null, false, false, false))
}
