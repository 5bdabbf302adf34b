/*
 * Room table row keyed by id with shorthand, code and name; the data class supplies equals and
 * hashCode.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AccountingDocumentsUnit(
    @PrimaryKey @JvmField val id: String,
    @JvmField val shorthand: String,
    @JvmField val code: String,
    @JvmField val name: String
)
