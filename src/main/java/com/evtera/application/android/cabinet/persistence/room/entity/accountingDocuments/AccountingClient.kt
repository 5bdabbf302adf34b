/*
 * Room entity for an accounting client, keyed by id, which flattens its OGRN, director and main
 * contract into its own table and keeps invoice and debt totals.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each embedded object's columns get its prefix, as in ogrn_number. When all columns of a nullable
 * embedded part are null, Room reads that part back as null.
 */
@Entity
class AccountingClient(
    @PrimaryKey @JvmField val id: String,
    @JvmField val group: Boolean,
    @JvmField val name: String,
    @JvmField val inn: String,
    @JvmField val kpp: String?,
    @JvmField val address: String?,
    @Embedded(prefix = "ogrn_") @JvmField val ogrn: AccountingClientOgrn,
    @Embedded(prefix = "director_") @JvmField val director: AccountingClientDirector?,
    @Embedded(prefix = "main_contract_") @JvmField val mainContract: AccountingContract?,
    @ColumnInfo @JvmField val groupId: String?,
    @JvmField val invoices: Double,
    @JvmField val debt: Double
)
