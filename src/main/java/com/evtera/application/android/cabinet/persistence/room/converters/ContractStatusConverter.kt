/*
 * Room type converters that store ContractStatus as fixed lowercase text and read it back. The two
 * methods must stay mirror images: a new enum constant needs a branch in each, or stored rows
 * cannot be read.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.ContractStatus

object ContractStatusConverter {

    @TypeConverter
    @JvmStatic
    fun fromContractStatus(status: ContractStatus?): String? {
        return when (status) {
            ContractStatus.NONE -> "none"
            ContractStatus.CONCLUDING -> "concluding"
            ContractStatus.SERVICE -> "service"
            ContractStatus.SUSPENDED -> "suspended"
            ContractStatus.TERMINATED -> "terminated"
            null -> null
        }
    }

    @TypeConverter
    @JvmStatic
    fun toContractStatus(status: String?): ContractStatus? {
        // Null maps to null both ways, so the column may be nullable. Any other unlisted string
        // throws IllegalArgumentException.
        return when (status) {
            "none" -> ContractStatus.NONE
            "concluding" -> ContractStatus.CONCLUDING
            "service" -> ContractStatus.SERVICE
            "suspended" -> ContractStatus.SUSPENDED
            "terminated" -> ContractStatus.TERMINATED
            null -> null
            else -> throw IllegalArgumentException("Unknown contract status $status")
        }
    }
}
