/*
 * Debt period type values; NO_DATA and NO_INFO are separate values.
 */
package com.evtera.application.android.cabinet.persistence.api.enums

import kotlinx.serialization.Serializable

@Serializable
enum class DebtPeriodType {
    NO_DATA,
    OK,
    NO_INFO,
}
