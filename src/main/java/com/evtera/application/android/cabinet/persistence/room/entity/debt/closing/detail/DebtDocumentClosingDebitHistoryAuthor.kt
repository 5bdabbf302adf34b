package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail

/**
 * Embedded, so each field becomes a column of the embedding table.
 */
class DebtDocumentClosingDebitHistoryAuthor(
    val id: String,
    val name: String,
    val avatarUrl: String?,
)
