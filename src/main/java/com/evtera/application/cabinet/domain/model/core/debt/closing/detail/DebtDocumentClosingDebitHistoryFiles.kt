package com.evtera.application.cabinet.domain.model.core.debt.closing.detail

/**
 * Сведения о файлах записи истории.
 *
 * @property [amount] общее количество файлов
 * @property [done] количество готовых файлов
 */
class DebtDocumentClosingDebitHistoryFiles(
    val amount: Int,
    val done: Int
)
