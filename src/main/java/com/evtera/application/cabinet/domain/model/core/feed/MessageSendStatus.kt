/*
 * Lists the outcomes of sending a message: sent, delivered or error.
 */
package com.evtera.application.cabinet.domain.model.core.feed

enum class MessageSendStatus {
    SENT,
    DELIVERED,
    ERROR
}
