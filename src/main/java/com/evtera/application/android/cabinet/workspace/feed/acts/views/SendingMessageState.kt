/*
 * Holds the draft of the message being composed: annotated text, an optional quote and attached
 * files, with quote and files kept in Compose state. Annotations mark tag spans in the text by
 * start position. clear resets all parts together. toMessageData builds the outgoing form,
 * replacing each annotated span with a marker made from its kind and id.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

import com.evtera.application.android.cabinet.workspace.feed.feedActs.QuoteArgs
import com.evtera.application.cabinet.domain.model.core.file.File

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

@Stable
internal class SendingMessageState {

    val annotated: AnnotatedTextFieldValue = AnnotatedTextFieldValue()

    var quote: QuoteArgs? by mutableStateOf(null)

    var files: PersistentList<File> by mutableStateOf(persistentListOf())

    /**
     * A message goes out only with some text or at least one file.
     */
    fun isNotEmpty(): Boolean = annotated.textFieldValue.text.isNotBlank() || files.isNotEmpty()

    fun addFiles(newFiles: List<File>) {
        // addAll returns a new persistent list; assigning it to the state property is what
        // notifies observers.
        files = files.addAll(newFiles)
    }

    fun clear() {
        annotated.textFieldValue = TextFieldValue("")
        annotated.listOfAnnotations = listOf()
        quote = null
        files = persistentListOf()
    }

    fun toMessageData(): NewMessageData {
        val annotatedText = annotated.textFieldValue.annotatedString.text
        var beforeBody = ""
        var lastCutIndex: Int = 0
        // Sorting by position lets the cuts move forward through the text, one span after another.
        annotated.listOfAnnotations
            .sortedBy { it.position }
            .forEach { annotation ->
                val cutBeforeCommand = annotatedText.subSequence(lastCutIndex, annotation.position)
                beforeBody += cutBeforeCommand

                val annotatedCommand = when (annotation.type) {
                    TextAnnotationType.TOPIC -> "#"
                    TextAnnotationType.PARTICIPANT -> "@"
                }
                // For "hi Bob" with a PARTICIPANT annotation of text "Bob" at 3 and id 7, the
                // result is "hi <@7>".
                beforeBody += "<$annotatedCommand${annotation.id}>"

                lastCutIndex = annotation.position + annotation.text.length
            }
        val cutAfterCommand = annotatedText.subSequence(lastCutIndex, annotatedText.length)
        beforeBody += cutAfterCommand
        return NewMessageData(
            text = beforeBody,
            quote = quote,
            files = files,
        )
    }

}
