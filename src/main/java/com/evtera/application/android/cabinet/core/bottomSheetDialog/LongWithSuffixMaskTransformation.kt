package com.evtera.application.android.cabinet.core.bottomSheetDialog

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the number grouped in threes with the suffix after it. Only the displayed text changes;
 * the stored value keeps its dots and has no spaces or suffix.
 */
class LongWithSuffixMaskTransformation(val suffix: String) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // Change the length and put the modified string to the text field.
        // The cursor position should be treated carefully. To do this I created numberOffsetTranslator variable.

        val originalText = text.text
        // Dots are displayed as commas. Trimming affects only what is shown.
        val trimmedText = originalText.trim().replace('.', ',')
        val len = originalText.length

        // Transformation for numbers separation by space every 3 numbers

        val l = trimmedText.length

        var spacedText = ""
        // arr[k] holds the number of spaces inserted before original offset k
        val arr = IntArray(100)
        var i = 0
        while (i < l) {
            spacedText += trimmedText[i]
            val j = i + 1
            if ((len - j) % 3 == 0) {
                // This check stops a space from being added after the last character.
                if (j < len) {
                    arr[j]++ // 3 digits space
                    spacedText += " "
                }
            }
            arr[j] += arr[i] // carry the accumulated offset forward
            i = j
        }

        // Transformation for showing suffix at end of text
        if (spacedText.isNotEmpty()) {
            spacedText += " " + suffix.trim()
        }

        val numberOffsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                return offset + arr[offset]
            }

            override fun transformedToOriginal(offset: Int): Int {
                return minOf(offset - spacedText.take(offset).count { it == ' ' }, len)
            }
        }

        return TransformedText(AnnotatedString(spacedText), numberOffsetTranslator)
    }
}
