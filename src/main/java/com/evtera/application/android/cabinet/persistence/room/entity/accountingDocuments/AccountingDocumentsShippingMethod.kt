/*
 * Room entity keyed by id, one row per shipping method, tied by orgId to an organization, with
 * flags for using an address and a track number.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AccountingDocumentsShippingMethod (
    @PrimaryKey
    @JvmField val id: String,
    @JvmField val name: String,
    @ColumnInfo @JvmField val useAddress: Boolean,
    @ColumnInfo @JvmField val useTrackNumber: Boolean,
    @ColumnInfo @JvmField val orgId: String
)
