package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Data class: equality and hash cover all five fields, including orgId.
 */
@Entity
data class AccountingDocumentsShippingMethod (
    @PrimaryKey
    val id: String,
    val name: String,
    @ColumnInfo val useAddress: Boolean,
    @ColumnInfo val useTrackNumber: Boolean,
    @ColumnInfo val orgId: String
)
