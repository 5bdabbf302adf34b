/*
 * Counts journal calls and messages; the no-argument constructor gives 2 calls and 5 messages.
 */
package com.evtera.application.android.cabinet.persistence.api.response.journal

import kotlinx.serialization.Serializable

@Serializable
data class JournalCommunications(
    val calls: Int,
    val messages: Int
) {
    constructor() : this(2, 5)
}
