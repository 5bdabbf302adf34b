/*
 * Defines the two debt filters for the client list as singleton Filter subclasses, each of which
 * looks up its display title as a string resource through the given Context.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.clientsFilter

import android.content.Context

import com.evtera.application.android.cabinet.workspace.accountingDocuments.filter.Filter
import com.evtera.cabinet1c.R

sealed class ClientsFilter: Filter() {

    object HasDebtFilter: ClientsFilter() {
        override fun getTitle(c: Context): String = c.getString(R.string.accounting_filter_has_debit)
    }

    object NotHasDebtFilter: ClientsFilter() {
        override fun getTitle(c: Context): String = c.getString(R.string.accounting_filter_no_has_debit)
    }
}
