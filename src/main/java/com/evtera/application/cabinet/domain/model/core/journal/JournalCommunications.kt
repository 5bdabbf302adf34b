/*
 * Counts of calls and of messages, as stored in Journal.communicationsTotal.
 */
package com.evtera.application.cabinet.domain.model.core.journal

data class JournalCommunications(
    val calls: Int,
    val messages: Int
)
