/*
 * Wraps a closing document client's string id in a type of its own.
 */
package com.evtera.application.cabinet.domain.model.core.debt.closing

data class ClosingDocumentClientId(
    val value: String
)
