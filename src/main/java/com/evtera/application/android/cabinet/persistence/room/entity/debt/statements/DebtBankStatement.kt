/*
 * Room table of bank statements per organization, with the account, period and file state
 * flattened into one row.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.statements

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The account prefix has no separator, which gives columns such as accountid and accountnumber;
 * period and files add unprefixed columns such as type, start and fileStatus.
 */
@Entity
class DebtBankStatement  (
    @PrimaryKey
    @JvmField val id: String,
    @ColumnInfo
    @JvmField val organizationId: String,
    @Embedded(prefix = "account")
    @JvmField val account: DebtBankAccount,
    @Embedded
    @JvmField val period: DebtBankStatementPeriod,
    @Embedded
    @JvmField val files: DebtFileState,
    @JvmField val comment: String?,
    @ColumnInfo
    @JvmField val correctDate: Date?,
)
