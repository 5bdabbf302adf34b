package com.evtera.application.cabinet.domain.model.core.debt.statement

import com.evtera.library.commons.architecture.domain.entity.BaseEntity
import com.evtera.library.commons.architecture.domain.state.StateError

import java.util.Date

/**
 * Выписка по банковскому счету.
 *
 * @property [account] счет [DebtBankAccount]
 * @property [fileState] состояние файла [DebtFileState]
 * @property [period] период [DebtBankStatementPeriod]
 * @property [correctDate] скорректированная дата
 */
class DebtBankStatement : BaseEntity<DebtBankAccountId, DebtBankStatement>() {

    /**
     * Assign before first read. Reading an unset lateinit property throws
     * UninitializedPropertyAccessException, and the same holds for fileState and period.
     */
    lateinit var account: DebtBankAccount

    /**
     * Stays null until a corrected date is assigned.
     */
    var correctDate: Date? = null

    lateinit var fileState: DebtFileState

    lateinit var period: DebtBankStatementPeriod

    /**
     * Ошибки обновления признака отсутствия движения денежных средств.
     */
    sealed class UpdateNotCashFlowError(
        message: String,
        val code: Int
    ) : StateError(message) {

        /** Период без данных не существует, код 2. */
        object NoDataPeriodNotExist : UpdateNotCashFlowError(
            "Cash flow set is not supported if the no data period does not exist",
            2
        )
    }
}
