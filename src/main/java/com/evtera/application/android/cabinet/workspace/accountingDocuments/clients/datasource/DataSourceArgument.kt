/*
 * Pairs the optional group id with the search settings that together configure one clients data
 * source.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.datasource

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId

data class DataSourceArgument(val groupId: AccountingDocumentsClientId?, val searchParams: SearchParams)
