package com.evtera.application.android.cabinet.core

import androidx.annotation.StringRes
import com.evtera.application.cabinet.domain.model.core.organization.Tariff
import com.evtera.cabinet1c.R

@StringRes
fun Tariff.nameResource(): Int = when (this) {
    Tariff.S_ZUP -> R.string.tariff_salary
    Tariff.LECTURES -> R.string.tariff_program_and_consultation
    Tariff.RSV -> R.string.tariff_reporting
    Tariff.COMPLEX -> R.string.tariff_comprehensive_service
    Tariff.ZUP -> R.string.tariff_salary_and_personnel_records
    Tariff.ZERO_RSV -> R.string.tariff_zero_reporting
    Tariff.UNKNOWN -> R.string.tariff_undefined
}
