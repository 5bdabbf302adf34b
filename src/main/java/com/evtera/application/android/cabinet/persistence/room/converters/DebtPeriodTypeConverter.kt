/*
 * Room converters that store DebtPeriodType as lowercase snake_case text, for example NO_DATA as
 * "no_data", and parse it back.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtPeriodType

object DebtPeriodTypeConverter {


    @TypeConverter
    @JvmStatic
    fun fromDebtPeriodType(type: DebtPeriodType): String {
        return when (type) {
            DebtPeriodType.NO_DATA -> "no_data"
            DebtPeriodType.OK -> "ok"
            DebtPeriodType.NO_INFO -> "no_info"
        }
    }

    @TypeConverter
    @JvmStatic
    fun toDebtPeriodType(type: String): DebtPeriodType {
        // The branches here are in a different order from fromDebtPeriodType, but each string maps
        // back to the constant that wrote it. Any other string throws IllegalArgumentException.
        return when (type) {
            "ok" -> DebtPeriodType.OK
            "no_data" -> DebtPeriodType.NO_DATA
            "no_info" -> DebtPeriodType.NO_INFO
            else -> throw IllegalArgumentException("Unknown debt period type $type")
        }
    }
}
