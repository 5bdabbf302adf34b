package com.evtera.application.cabinet.domain.model.core.debt.statement

import com.evtera.library.commons.architecture.domain.entity.BaseEntity

/**
 * Банковский счет.
 *
 * @property [bankIcon] иконка банка [BankIcon]
 * @property [name] имя
 * @property [number] номер
 */
class DebtBankAccount(
    override var identity: DebtBankAccountId,
    val name: String,
    val bankIcon: BankIcon?,
    val number: String
) : BaseEntity<DebtBankAccountId, DebtBankAccount>()
