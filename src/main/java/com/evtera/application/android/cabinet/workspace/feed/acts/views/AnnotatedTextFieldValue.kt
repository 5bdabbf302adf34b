/*
 * Keeps a text field's value together with a list of topic and participant tag annotations, and
 * keeps each annotation's start offset in step with edits. addAnnotation swaps the text before the
 * caret for a full tag. diffWith takes each new field value and decides whether text was typed
 * over a selection, inserted or deleted. replace is the shared step that drops the annotations an
 * edit overlaps and moves later ones by the change in length.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

@Stable
class AnnotatedTextFieldValue() {
    var textFieldValue by mutableStateOf(TextFieldValue(""))
    internal var listOfAnnotations by mutableStateOf(emptyList<TextAnnotation>())
    fun addAnnotation(startTag: String, tagText: String, id: String, type: TextAnnotationType) {
        // The startTag.length characters just before the caret are treated as the typed trigger
        // and are overwritten by the tag.
        val selectionStart = textFieldValue.selection.min - startTag.length
        val insertedText = when (type) {
            TextAnnotationType.TOPIC -> "#"
            TextAnnotationType.PARTICIPANT -> "@"
        } + tagText + " "
        val newText = textFieldValue.annotatedString.text.substring(0, selectionStart) + insertedText +
                textFieldValue.annotatedString.text.substring(textFieldValue.selection.max, textFieldValue.annotatedString.text.length)
        // replace runs before the new annotation is appended, so later annotations shift but the
        // new one is not moved. Example: text "hi @jo", caret 6, startTag "@jo", tagText "John"
        // gives selectionStart 3 and inserts "@John " over 3..6. Annotations at 6 or later then
        // move right by 3.
        replace(insertedText, selectionStart, textFieldValue.selection.max)
        val newSelectionStart = selectionStart + insertedText.length
        textFieldValue = textFieldValue.copy(
            text = newText,
            selection = TextRange(
                start = newSelectionStart,
                end = newSelectionStart,
            ),
        )
        // The stored text drops the trailing space, so the annotation covers only the tag itself.
        listOfAnnotations += TextAnnotation(
            text = insertedText.dropLast(1),
            id = id,
            type = type,
            position = selectionStart,
        )
    }

    fun diffWith(newTextFieldValue: TextFieldValue) {
        val annotatedString = textFieldValue.annotatedString
        val maxSelection = textFieldValue.selection.max
        val minSelection = textFieldValue.selection.min
        val newMaxSelection = newTextFieldValue.selection.max

        if (annotatedString.text != newTextFieldValue.annotatedString.text) {
            // When text is typed over a selection, the new characters are read from the old
            // selection start up to the new caret.
            if (textFieldValue.selection.length > 0) {
                val tagText = newTextFieldValue.annotatedString.text.substring(minSelection, newMaxSelection)
                replace(tagText, minSelection, maxSelection)
            } else {
                // The caret moved forward with no selection, so the characters between the old and
                // new caret were inserted.
                if (maxSelection < newMaxSelection) {
                    val tagText =
                        newTextFieldValue.annotatedString.text.substring(maxSelection, newMaxSelection)
                    replace(tagText, maxSelection, maxSelection)
                } else {
                    // Caret moved back, so text was deleted. Spans past the old caret shift left
                    // by the removed count: one backspace at 10 moves 10 to 9. A span the new
                    // caret falls inside, or that the removed range overlaps, is dropped.
                    listOfAnnotations = listOfAnnotations.mapNotNull {
                        when {
                            it.position >= maxSelection -> it.copy(position = it.position - (maxSelection - newMaxSelection))
                            newMaxSelection < it.position + it.text.length && it.position < maxSelection -> null
                            else -> it
                        }
                    }
                }
            }
        }
        // This is assigned in every case, so a change of selection alone leaves the annotations as
        // they were.
        textFieldValue = newTextFieldValue
    }

    /**
     * An annotation is dropped when [position, position + text length) overlaps [start, end).
     * Annotations at or after end move by diff length minus (end - start). With start == end, a
     * tag that starts exactly at start is kept and shifted, not dropped.
     */
    fun replace(diff: String, start: Int, end: Int) {
        val diffLength = diff.length
        val selectionLength = end - start
        val newSelectionLength = selectionLength - diffLength
        listOfAnnotations = listOfAnnotations.mapNotNull {
            when {
                (start < it.position + it.text.length && it.position < end) -> null
                it.position >= end -> it.copy(position = it.position - newSelectionLength)
                else -> it
            }
        }
    }
}
