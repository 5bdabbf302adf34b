/*
 * Room row for a store, keyed by id and linked to an organization by orgId.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class AccountingDocumentsStore(
    @PrimaryKey @JvmField val id: String,
    @JvmField val name: String,
    @ColumnInfo @JvmField val orgId: String,
    @JvmField val main: Boolean
) {
    /**
     * Folds in all four fields that the generated equals compares, so equal rows hash alike; the
     * order id, name, main, orgId fixes the value.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + main.hashCode()
        return 31 * result + orgId.hashCode()
    }

    override fun toString(): String =
        "AccountingDocumentsStore(id=$id, name=$name, main=$main, orgId=$orgId)"
}
