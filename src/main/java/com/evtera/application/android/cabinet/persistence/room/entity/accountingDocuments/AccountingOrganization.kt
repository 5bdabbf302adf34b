/*
 * Room row keyed by id, with organizationId as its own column; being a plain class, instances
 * compare by reference, and prohibitionDate may be null.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.util.Date

@Entity
class AccountingOrganization(
    @PrimaryKey @JvmField val id: String,
    @ColumnInfo @JvmField val organizationId: String,
    @JvmField val inn: String,
    @JvmField val name: String,
    @JvmField val prohibitionDate: Date?,
    @JvmField val debt: Double,
    @JvmField val useShipping: Boolean
)
