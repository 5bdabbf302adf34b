/*
 * Three send states for a chat message: SENT, DELIVERED or ERROR.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.chat

enum class MessageSendStatus {
    SENT,
    DELIVERED,
    ERROR,
}
