/*
 * Serializable pair of integer counts, amount and done, both required when decoding.
 */
package com.evtera.application.android.cabinet.persistence.api.response.debt.closing.detail

import kotlinx.serialization.Serializable

@Serializable
class DebtDocumentClosingDebitHistoryFiles(
    val amount: Int,
    val done: Int,
)
