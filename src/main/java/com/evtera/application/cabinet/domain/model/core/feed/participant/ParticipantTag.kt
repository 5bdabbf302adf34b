/*
 * Tags a mention target by a string key.
 */
package com.evtera.application.cabinet.domain.model.core.feed.participant

sealed class ParticipantTag(val key: String) {

    /**
     * Throws NullPointerException on construction when the participant's identity value is null.
     */
    data class User(val participant: Participant) : ParticipantTag(participant.identity.value!!)

    object Everyone : ParticipantTag("everyone")

    object Here : ParticipantTag("here")

}
