package com.evtera.application.cabinet.domain.model.core.debt.closing.detail

/**
 * Автор записи истории.
 *
 * @property [id] идентификатор
 * @property [name] имя автора
 * @property [avatarUrl] ссылка на картинку автора
 */
class DebtDocumentClosingDebitHistoryAuthor(
    val id: String,
    val name: String,
    val avatarUrl: String?
)
