/*
 * Describes one contract by id and display text; its four integer fields are optional and decode
 * as null when their keys are absent.
 */
package com.evtera.application.android.cabinet.persistence.api.response.debt.closing

import kotlinx.serialization.Serializable

@Serializable
data class DebtDocumentClosingContract(
    val id: String,
    val presentation: String,
    val overdue: Int? = null,
    val debits: Int? = null,
    val done: Int? = null,
    val postponed: Int? = null,
)
