/*
 * Keeps the composer's tag suggestion state in step with the text, writing a topic tag, a
 * participant tag or null into findTag.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.MutableState

import com.evtera.application.android.cabinet.workspace.feed.acts.views.FindTag

// Finds the '#' topic or '@' participant tag being typed before the cursor,
// ignoring markers that lie before the last existing annotation
suspend fun updateFindTag(
    viewModel: FeedActsThreadViewModel,
    findTag: MutableState<FindTag?>
) {
    val text = viewModel.sendingMessage.annotated.textFieldValue.annotatedString.text
    val start = viewModel.sendingMessage.annotated.textFieldValue.selection.min
    val last = viewModel.sendingMessage.annotated.listOfAnnotations.sortedBy { a -> a.position }
        .lastOrNull { a -> a.position < start }
        ?.position
        ?: -1

    // The search starts just before the cursor; with the cursor at 0 the start index is -1, so no
    // marker is found.
    val iTopic = text.lastIndexOf('#', start - 1)
    val iCase = text.lastIndexOf('@', start - 1)
    val i = iTopic.coerceAtLeast(iCase)
    // For example, with text "hi #ab" and the cursor at 6: iTopic is 3, iCase is -1, so i is 3;
    // with no annotation before 6, last is -1, giving TopicTag("#ab").
    findTag.value = if (i == -1 || i <= last) null else {
        val str = text.substring(i, start)
        if (i == iTopic) FindTag.TopicTag(str) else FindTag.ParticipantTag(str)
    }
}
