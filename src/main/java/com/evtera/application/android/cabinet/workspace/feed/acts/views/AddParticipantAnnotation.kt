/*
 * Inserts a participant mention into the message being composed, once a name is picked, from the
 * tag's search text, the picked name and the participant key.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import com.evtera.application.android.cabinet.workspace.feed.feedActs.FeedActsViewModel
import com.evtera.application.cabinet.domain.model.core.feed.participant.ParticipantTag

internal class AddParticipantAnnotation(
    private val model : FeedActsViewModel,
    private val tag: FindTag,
    private val participant: ParticipantTag,
) : (String) -> Unit {
    override fun invoke(name: String) {
        // The tag must be a FindTag.ParticipantTag, because any other subtype makes this cast
        // throw.
        model.sendingMessage.annotated.addAnnotation(
            startTag = (tag as FindTag.ParticipantTag).findString,
            tagText = name,
            id = participant.key,
            type = TextAnnotationType.PARTICIPANT,
        )
    }
}
