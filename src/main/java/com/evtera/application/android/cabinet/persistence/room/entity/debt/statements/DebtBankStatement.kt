package com.evtera.application.android.cabinet.persistence.room.entity.debt.statements

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Account, period and files flatten into this table, so renaming their fields renames columns and
 * needs a migration.
 */
@Entity
class DebtBankStatement  (
    @PrimaryKey
    val id: String,
    @ColumnInfo
    val organizationId: String,
    @Embedded
    val account: DebtBankAccount,
    @Embedded
    val period: DebtBankStatementPeriod,
    @Embedded
    val files: DebtFileState,
    val comment: String?,
    @ColumnInfo
    val correctDate: Date?,
)
