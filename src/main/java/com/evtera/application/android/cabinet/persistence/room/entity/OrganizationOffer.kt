/*
 * Room entity for an offer keyed by id, with an optional invoice date and three step flags; as a
 * data class its generated equals compares all five properties.
 */
package com.evtera.application.android.cabinet.persistence.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class OrganizationOffer(
    @PrimaryKey
    @JvmField val id: String,
    @ColumnInfo @JvmField val invoiceDate: Date?,
    @ColumnInfo @JvmField val contractStep: Boolean,
    @ColumnInfo @JvmField val invoiceStep: Boolean,
    @ColumnInfo @JvmField val paymentStep: Boolean
) {
    // Hash and string form list the steps before the invoice date, unlike the constructor order
    override fun hashCode(): Int {
        // Folds each property in with the multiplier 31, so any two offers the generated equals
        // calls equal also get the same hash.
        var result = id.hashCode()
        result = 31 * result + contractStep.hashCode()
        result = 31 * result + invoiceStep.hashCode()
        result = 31 * result + paymentStep.hashCode()
        // A null invoice date adds 0 rather than throwing.
        result = 31 * result + (invoiceDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "OrganizationOffer(id=$id, contractStep=$contractStep, invoiceStep=$invoiceStep, paymentStep=$paymentStep, invoiceDate=$invoiceDate)"
}
