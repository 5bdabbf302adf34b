/*
 * Independent debt checkbox flags; the data source applies them only when exactly one is true.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.datasource

import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterParams

data class FilterParams(
    val hasDebt: Boolean,
    val notHasDebt: Boolean,
): BaseFilterParams()
