/*
 * Defines contract-list filter variants; Period, the only one, shows as its title its date
 * formatted with the server-time-zone full-date format, without using the context.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.filter

import android.content.Context

import com.evtera.application.android.cabinet.core.getFullDateServerTimeZoneFormat
import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.Filter

import java.util.Date

sealed class ContractFilter : Filter() {
    data class Period(val date: Date) : ContractFilter() {
        override fun getTitle(context: Context): String {
            return getFullDateServerTimeZoneFormat().format(date)
        }
    }
}
