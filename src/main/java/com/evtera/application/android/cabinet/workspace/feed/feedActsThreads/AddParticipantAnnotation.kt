/*
 * Adds a participant annotation to the draft message's annotated text, built from the tag's search
 * string, the picked name and the participant key.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.workspace.feed.acts.views.FindTag
import com.evtera.application.android.cabinet.workspace.feed.acts.views.TextAnnotationType
import com.evtera.application.cabinet.domain.model.core.feed.participant.ParticipantTag

internal class AddParticipantAnnotation(
    private val model: FeedActsThreadViewModel,
    private val tag: FindTag,
    private val participantTag: ParticipantTag
) : (String) -> Unit {
    override fun invoke(name: String) {
        // The cast means tag must be a FindTag.ParticipantTag; any other FindTag kind throws
        // ClassCastException here.
        model.sendingMessage.annotated.addAnnotation(
            (tag as FindTag.ParticipantTag).findString,
            name,
            participantTag.key,
            TextAnnotationType.PARTICIPANT
        )
    }
}
