/*
 * File status and reason embedded into DebtBankStatement without a prefix.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.statements

import androidx.room.ColumnInfo

data class DebtFileState(
    @ColumnInfo
    @JvmField val fileStatus: DebtBankFileStatus,
    @JvmField val reason: String,
)
