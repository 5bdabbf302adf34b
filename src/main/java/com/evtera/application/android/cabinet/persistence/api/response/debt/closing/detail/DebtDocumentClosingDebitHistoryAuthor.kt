/*
 * Serializable author of a history entry; both id and name must be present.
 */
package com.evtera.application.android.cabinet.persistence.api.response.debt.closing.detail

import kotlinx.serialization.Serializable

@Serializable
class DebtDocumentClosingDebitHistoryAuthor(
    val id: String,
    val name: String,
)
