package com.evtera.application.cabinet.domain.model.core.debt.statement

/**
 * Информация о состоянии файла.
 *
 * @property [fileStatus] статус файла [DebtBankFileStatus]
 * @property [reason] причина
 */
data class DebtFileState(val fileStatus: DebtBankFileStatus, val reason: String)
