/*
 * Wraps a closing document contract's string id in a type of its own.
 */
package com.evtera.application.cabinet.domain.model.core.debt.closing

data class ClosingDocumentContractId(
    val value: String
)
