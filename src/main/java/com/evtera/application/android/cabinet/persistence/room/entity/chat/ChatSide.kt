/*
 * Two sides of a chat, CLIENT and OUTSOURCER, as enum constants.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.chat

enum class ChatSide {
    CLIENT,
    OUTSOURCER,
}
