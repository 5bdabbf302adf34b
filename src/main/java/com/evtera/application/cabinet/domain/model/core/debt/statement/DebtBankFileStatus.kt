/*
 * Lists the processing states of a bank file.
 */
package com.evtera.application.cabinet.domain.model.core.debt.statement

enum class DebtBankFileStatus {
    OK,
    DECLINED,
    PROCESSING,
    ERROR
}
