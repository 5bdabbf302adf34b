/*
 * Wraps a closing document debit's string id in a type of its own.
 */
package com.evtera.application.cabinet.domain.model.core.debt.closing

data class ClosingDocumentDebitId(
    val value: String
)
