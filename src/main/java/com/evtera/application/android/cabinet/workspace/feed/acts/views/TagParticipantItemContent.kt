/*
 * Holds a participant tag, a modifier and a select callback, so the participant suggestion row can
 * be rendered through a no-argument composable invoke.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtera.application.cabinet.domain.model.core.feed.participant.ParticipantTag

internal class TagParticipantItemContent(
    private val tag: ParticipantTag,
    private val modifier: Modifier,
    private val onSelect: (String) -> Unit,
){
    @Composable
    operator fun invoke() {
        // onSelect is passed straight through as the click handler, so it receives whatever string
        // TagParticipantItem gives it.
        TagParticipantItem(
            participantTag = tag,
            modifier = modifier,
            onClick = onSelect
        )
    }
}
