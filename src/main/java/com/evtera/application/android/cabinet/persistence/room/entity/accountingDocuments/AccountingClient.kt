package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Nullable embedded director and main contract are read back as null when all their columns are
 * null.
 */
@Entity
class AccountingClient(
    @PrimaryKey val id: String,
    val group: Boolean,
    val name: String,
    val inn: String,
    val kpp: String?,
    val address: String?,
    @Embedded val ogrn: AccountingClientOgrn,
    @Embedded val director: AccountingClientDirector?,
    @Embedded val mainContract: AccountingContract?,
    @ColumnInfo val groupId: String?,
    val invoices: Double,
    val debt: Double
)
