/*
 * Wraps a participant identifier whose value may be null.
 */
package com.evtera.application.cabinet.domain.model.core.feed.participant

data class ParticipantId(val value: String?)
