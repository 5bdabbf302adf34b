package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

import androidx.room.ColumnInfo
import java.util.Date

/**
 * Embedded in AccountingClient as its main contract; date, term and number may be absent.
 */
data class AccountingContract(
    val id: String,
    val group: Boolean,
    @ColumnInfo val orgId: String,
    @ColumnInfo val clientId: String,
    val name: String,
    val number: String?,
    val date: Date?,
    val type: AccountingContractType,
    val comment: String,
    val term: Date?,
    @ColumnInfo val groupId: String?
)
