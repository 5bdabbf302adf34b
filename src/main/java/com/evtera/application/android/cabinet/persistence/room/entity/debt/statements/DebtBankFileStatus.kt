/*
 * Three states of a bank file: OK, PROCESSING or DECLINED.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.statements

enum class DebtBankFileStatus {
    OK,
    PROCESSING,
    DECLINED,
}
