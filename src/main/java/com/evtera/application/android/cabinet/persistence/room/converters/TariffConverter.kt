/*
 * Room converters that store Tariff as camelCase text and read it back. Null passes through both
 * ways. Most strings follow the constant name, so the pairs in both methods must be kept in step
 * by hand.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.Tariff

object TariffConverter {

    @TypeConverter
    @JvmStatic
    fun fromTariff(tariff: Tariff?): String? {
        return when (tariff) {
            Tariff.PROGRAM_AND_CONSULTATION -> "programAndConsultation"
            Tariff.COMPREHENSIVE_SERVICE -> "comprehensiveService"
            Tariff.REPORTING -> "reporting"
            Tariff.ZERO_REPORTING -> "zeroReporting"
            // The stored text does not follow this constant's name. SALARY is written as
            // "payrollPreparation", and toTariff maps that string back to SALARY.
            Tariff.SALARY -> "payrollPreparation"
            Tariff.SALARY_AND_PERSONNEL_RECORDS -> "salaryAndPersonnelRecords"
            Tariff.UNDEFINED -> "undefined"
            null -> null
        }
    }

    @TypeConverter
    @JvmStatic
    fun toTariff(tariff: String?): Tariff? {
        return when (tariff) {
            // Null is checked first and returns null. The seven known strings map to their
            // constants, and anything else, such as "Reporting" with a capital letter, throws
            // IllegalArgumentException.
            null -> null
            "programAndConsultation" -> Tariff.PROGRAM_AND_CONSULTATION
            "comprehensiveService" -> Tariff.COMPREHENSIVE_SERVICE
            "reporting" -> Tariff.REPORTING
            "zeroReporting" -> Tariff.ZERO_REPORTING
            "payrollPreparation" -> Tariff.SALARY
            "salaryAndPersonnelRecords" -> Tariff.SALARY_AND_PERSONNEL_RECORDS
            "undefined" -> Tariff.UNDEFINED
            else -> throw IllegalArgumentException("Unknown tariff $tariff")
        }
    }
}
