/*
 * Holds a chat participant's identity, chat side, contact details, optional avatar and service
 * flag.
 */
package com.evtera.application.cabinet.domain.model.core.feed.participant

import com.evtera.application.cabinet.domain.model.core.feed.ChatSide

/**
 * Equality compares all eight fields.
 */
data class Participant(
        val identity: ParticipantId,
        val name: String,
        val position: String,
        val chatSide: ChatSide,
        val email: String,
        val phone: String,
        val avatar: String?,
        val service: Boolean
)
