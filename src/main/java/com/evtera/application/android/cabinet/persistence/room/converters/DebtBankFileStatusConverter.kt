/*
 * Room converters that store DebtBankFileStatus as lowercase text, so "declined" in the column
 * reads back as DECLINED. Each string must match its twin in the other method.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.debt.statements.DebtBankFileStatus

object DebtBankFileStatusConverter {

    @TypeConverter
    @JvmStatic
    fun fromDebtBankFileStatus(status: DebtBankFileStatus): String {
        return when (status) {
            DebtBankFileStatus.OK -> "ok"
            DebtBankFileStatus.PROCESSING -> "processing"
            DebtBankFileStatus.DECLINED -> "declined"
        }
    }

    /**
     * The parameter is non-null, so this suits only non-nullable columns. Any string other than
     * the three listed throws IllegalArgumentException instead of falling back to a default.
     */
    @TypeConverter
    @JvmStatic
    fun toDebtBankFileStatus(status: String): DebtBankFileStatus {
        return when (status) {
            "ok" -> DebtBankFileStatus.OK
            "processing" -> DebtBankFileStatus.PROCESSING
            "declined" -> DebtBankFileStatus.DECLINED
            else -> throw IllegalArgumentException("Unknown debt bank file status: $status")
        }
    }
}
