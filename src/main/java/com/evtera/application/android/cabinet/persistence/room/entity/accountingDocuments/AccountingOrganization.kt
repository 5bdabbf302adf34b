package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

/**
 * Not a data class, so instances compare by reference; prohibitionDate may be null.
 */
@Entity
class AccountingOrganization(
    @PrimaryKey val id: String,
    @ColumnInfo val organizationId: String,
    val inn: String,
    val name: String,
    val prohibitionDate: Date?,
    val debt: Double,
    val useShipping: Boolean
)
