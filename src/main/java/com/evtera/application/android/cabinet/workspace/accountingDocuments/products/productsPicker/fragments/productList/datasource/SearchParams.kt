/*
 * Holds the optional group and search text that ProductListDataSource passes unchanged to the
 * interactor; EMPTY sets neither filter.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.datasource

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductId

data class SearchParams(
    val groupId: AccountingDocumentsProductId? = null,
    val searchText: String? = null,
) {
    companion object {
        val EMPTY = SearchParams()
    }
}
