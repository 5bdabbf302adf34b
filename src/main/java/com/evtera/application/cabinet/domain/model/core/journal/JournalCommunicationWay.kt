/*
 * Lists the direction of a journal communication: incoming or outgoing.
 */
package com.evtera.application.cabinet.domain.model.core.journal

enum class JournalCommunicationWay {
    INCOMING,
    OUTGOING
}
