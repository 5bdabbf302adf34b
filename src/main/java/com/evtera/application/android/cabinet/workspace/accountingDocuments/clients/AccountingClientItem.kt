/*
 * Models the two kinds of rows in the accounting clients list: a client row with name, inn and
 * debt, and a group row with only a name, both keyed by id.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId

sealed class AccountingClientItem {
    abstract val id: AccountingDocumentsClientId

    data class ClientItem(
        override val id: AccountingDocumentsClientId,
        val name: String,
        val inn: String,
        val debt: Int,
    ) : AccountingClientItem()

    data class GroupItem(
        override val id: AccountingDocumentsClientId,
        val name: String,
    ) : AccountingClientItem()
}
