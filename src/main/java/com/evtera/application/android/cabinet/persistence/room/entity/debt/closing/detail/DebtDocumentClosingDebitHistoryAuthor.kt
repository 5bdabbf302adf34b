/*
 * Author fields that DebtDocumentClosingDebitHistory embeds under the author_ column prefix.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail

class DebtDocumentClosingDebitHistoryAuthor(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val avatarUrl: String?,
)
