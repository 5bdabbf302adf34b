package com.evtera.application.cabinet.domain.model.core.debt.closing.detail

import java.util.Date

/**
 * Запись истории закрытия задолженности.
 *
 * @property [status] статус [DebtDocumentClosingDebitHistoryStatus]
 * @property [author] автор  [DebtDocumentClosingDebitHistoryAuthor]
 * @property [date] дата
 * @property [files] файлы [DebtDocumentClosingDebitHistoryFiles]
 * @property [suspensionDate] дата приостановки
 */
class DebtDocumentClosingDebitHistory(
    val status: DebtDocumentClosingDebitHistoryStatus,
    val author: DebtDocumentClosingDebitHistoryAuthor,
    val date: Date,
    val files: DebtDocumentClosingDebitHistoryFiles?,
    val suspensionDate: Date?
)
