/*
 * Contract data, embedded in AccountingClient under the main_contract_ prefix. Number, date, term
 * and groupId may be null, while name and comment must be present.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

import androidx.room.ColumnInfo
import java.util.Date

data class AccountingContract(
    @JvmField val id: String,
    @JvmField val group: Boolean,
    @ColumnInfo @JvmField val orgId: String,
    @ColumnInfo @JvmField val clientId: String,
    @JvmField val name: String,
    @JvmField val number: String?,
    @JvmField val date: Date?,
    @JvmField val type: AccountingContractType,
    @JvmField val comment: String,
    @JvmField val term: Date?,
    @ColumnInfo @JvmField val groupId: String?
)
