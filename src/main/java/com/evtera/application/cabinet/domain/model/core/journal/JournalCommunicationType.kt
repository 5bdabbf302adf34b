/*
 * Lists the two journal communication types: a call or a message.
 */
package com.evtera.application.cabinet.domain.model.core.journal

enum class JournalCommunicationType {
    CALL,
    MESSAGE
}
