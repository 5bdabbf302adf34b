package com.evtera.application.android.cabinet.workspace.journal

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.evtera.cabinet1c.R

/**
 * Kinds of operations in the journal: free, within the tariff and over it.
 */
enum class OperationsType(@StringRes val textRes: Int, @DrawableRes val badgeRes: Int) {
    FREE(R.string.journal_operations_free, R.drawable.ic_operations_free),
    TARIFF(R.string.journal_operations_tariff, R.drawable.ic_operations_tariff),
    OVER(R.string.journal_operations_over, R.drawable.ic_operations_over),
}

/**
 * Parts of the month's sum: the tariff, restoration and services over the tariff.
 */
enum class TariffType { TARIFF, RECOVERY, OVER }
