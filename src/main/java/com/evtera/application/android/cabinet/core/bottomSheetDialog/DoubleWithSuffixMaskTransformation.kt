/*
 * Shows a decimal number with its integer digits spaced into groups of three plus a suffix, as a
 * Compose visual transformation; filter records how many spaces precede each position, and the
 * offset mapping reads that table in both directions.
 */
package com.evtera.application.android.cabinet.core.bottomSheetDialog

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DoubleWithSuffixMaskTransformation(val suffix: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Offsets are mapped against this normalized string, in which each dot becomes a comma and
        // whitespace is dropped.
        val str = text.text.replace('.', ',').filterNot { it.isWhitespace() }
        val separatorPos = str.indexOfFirst { it == ',' }.takeIf { it != -1 } ?: str.length
        // Number of spaces inserted before each original position
        val offsetTranslator = IntArray(100)
        val formatted: String = str.foldIndexed("") { i, acc, c ->
            offsetTranslator[i + 1] = offsetTranslator[i]
            // The distance to the separator picks the group breaks; for "12345" it is 3 at i=1,
            // giving "12 345".
            if (separatorPos - i - 1 > 0 && (separatorPos - i - 1) % 3 == 0) {
                offsetTranslator[i + 1]++
                acc + c + " "
            } else {
                acc + c
            }
        }.let {
            // The suffix is added only to non-empty text.
            if (it.isNotEmpty()) it + " " + suffix.trim() else it
        }
        return TransformedText(
            AnnotatedString(formatted),
            object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    return offset + offsetTranslator[offset]
                }

                override fun transformedToOriginal(offset: Int): Int {
                    var original = 0
                    // Finds the first original position whose transformed position reaches the
                    // offset.
                    while (original < str.length && original + offsetTranslator[original] < offset) original++
                    return minOf(original, text.length)
                }
            })
    }
}
