/*
 * Holds a statement period's type, start and end, with both dates converted by HttpDateSerializer,
 * plus mark, which is read from the markable key.
 */
package com.evtera.application.android.cabinet.persistence.api.response.debt.statement

import com.evtera.application.android.cabinet.persistence.api.enums.DebtPeriodType
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DebtBankStatementPeriod(
    val type: DebtPeriodType,
    @Serializable(with = HttpDateSerializer::class)
    val start: Date,
    @Serializable(with = HttpDateSerializer::class)
    val end: Date,
    @SerialName("markable")
    val mark: Boolean
) {
    /**
     * For periods built in code, mark is fixed to true; decoding uses the primary constructor, so
     * markable must be present in the input.
     */
    constructor(
        type: DebtPeriodType,
        start: Date,
        end: Date
    ): this(type, start, end, mark = true)
}
