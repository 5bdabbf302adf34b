/*
 * Holds an optional date, sent to the contract search as activeOn.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.datasource

import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.BaseFilterParams

import java.util.Date

data class FilterParams(
    var date: Date? = null,
) : BaseFilterParams()
