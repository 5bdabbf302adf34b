/*
 * Wraps a journal's string id; data class equality compares that value.
 */
package com.evtera.application.cabinet.domain.model.core.journal

data class JournalId(
    val value: String
)
