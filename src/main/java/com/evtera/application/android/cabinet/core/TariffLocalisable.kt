/*
 * Maps each tariff to the string resource of its display name.
 */
package com.evtera.application.android.cabinet.core

import androidx.annotation.StringRes
import com.evtera.application.cabinet.domain.model.core.organization.Tariff
import com.evtera.cabinet1c.R

/**
 * The when is an expression with no else, so a new Tariff value without a branch fails to compile.
 */
@StringRes
fun Tariff.nameResource(): Int = when (this) {
    Tariff.SALARY -> R.string.tariff_salary
    Tariff.PROGRAM_AND_CONSULTATION -> R.string.tariff_program_and_consultation
    Tariff.REPORTING -> R.string.tariff_reporting
    Tariff.COMPREHENSIVE_SERVICE -> R.string.tariff_comprehensive_service
    Tariff.SALARY_AND_PERSONNEL_RECORDS -> R.string.tariff_salary_and_personnel_records
    Tariff.ZERO_REPORTING -> R.string.tariff_zero_reporting
    Tariff.UNDEFINED -> R.string.tariff_undefined
}
