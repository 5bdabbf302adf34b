package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table keyed by id; equality compares all four fields.
 */
@Entity
data class AccountingDocumentsUnit(
    @PrimaryKey val id: String,
    val shorthand: String,
    val code: String,
    val name: String
)
