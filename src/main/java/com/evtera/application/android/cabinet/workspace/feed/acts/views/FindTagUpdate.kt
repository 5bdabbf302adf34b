/*
 * Detects whether the text just before the cursor is a tag being typed, and publishes it through
 * findTag. update takes the cursor from the selection start and looks back for the nearest '#' or
 * '@'. It keeps that mark only if it comes after the start of the last annotation placed before
 * the cursor; otherwise findTag becomes null.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange

import com.evtera.application.android.cabinet.workspace.feed.feedActs.FeedActsViewModel

import kotlin.math.max

internal class FindTagUpdate(
    private val viewModel: FeedActsViewModel,
    private val findTag: MutableState<FindTag?>,
) {

    fun update() {
        val message = viewModel.sendingMessage
        val text = message.annotated.textFieldValue.annotatedString.text
        var start = message.annotated.textFieldValue.selection.min
        val lastTag = message.annotated.listOfAnnotations.sortedBy { it.position }
            .lastOrNull { it.position < start }
        val tagStart = lastTag?.position ?: -1
        //Исключаем из рассмотрения символ сразу после курсора
        start--
        val topicTagIndex = text.lastIndexOf('#', start)
        val participantTagIndex = text.lastIndexOf('@', start)
        val tagIndex = max(topicTagIndex, participantTagIndex)
        val find =
            if (tagIndex != -1 && tagIndex > tagStart) {
                // For "hi @bo" with the cursor at 6, start becomes 5, tagIndex is 3 and the tag is
                // "@bo".
                val tag = text.substring(tagIndex, start + 1)
                if (tagIndex == topicTagIndex) {
                    FindTag.TopicTag(tag)
                } else {
                    FindTag.ParticipantTag(tag)
                }
            } else null
        findTag.value = find
    }
}
