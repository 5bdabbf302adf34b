/*
 * Lists the two sides of a chat: client or outsourcer.
 */
package com.evtera.application.cabinet.domain.model.core.feed

enum class ChatSide {
    CLIENT,
    OUTSOURCER
}
