/*
 * Room table of clients in a debt closing, each tied to an organization by organizationId and
 * identified by a string id the caller supplies.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class DebtDocumentClosingClient (
    @PrimaryKey
    @JvmField val id: String,
    @JvmField val name: String,
    @ColumnInfo
    @JvmField val organizationId: String,
    @JvmField val position: Int,
)
