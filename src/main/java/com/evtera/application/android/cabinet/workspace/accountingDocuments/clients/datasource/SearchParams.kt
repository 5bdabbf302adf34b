/*
 * Combines the optional search text with the debt filter flags.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.datasource

data class SearchParams(val searchText: String?, val filterParams: FilterParams)
