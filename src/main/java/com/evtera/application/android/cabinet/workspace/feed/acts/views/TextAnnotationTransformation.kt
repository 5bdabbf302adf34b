/*
 * Visual transformation that colours annotated tag spans in the message field without changing its
 * characters. filter copies the text piece by piece in position order and wraps each annotation's
 * range in a coloured span style. Because the characters stay the same, offsets map one-to-one.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle

internal class TextAnnotationTransformation(
    val color: Color,
    val listOfAnnotations: List<TextAnnotation>,
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        var lastCutIndex = 0
        val parts = AnnotatedString.Builder().run {
            // Annotations whose range would end past the current text are dropped, so subSequence
            // never gets an end beyond the text.
            listOfAnnotations.filter { it.position + it.text.length <= text.length }
                .sortedBy { it.position }
                .forEach { annotation ->
                    append(text.subSequence(lastCutIndex, annotation.position))

                    withStyle(SpanStyle(color = color)) {
                        append(
                            text.subSequence(
                                annotation.position,
                                annotation.position + annotation.text.length
                            )
                        )
                    }

                    lastCutIndex = annotation.position + annotation.text.length
                }
            append(text.subSequence(lastCutIndex, text.length))
            toAnnotatedString()
        }
        // Identity mapping holds only because the output has exactly the input's characters.
        return TransformedText(parts, OffsetMapping.Identity)
    }
}
