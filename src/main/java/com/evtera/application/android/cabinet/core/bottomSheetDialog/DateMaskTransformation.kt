/*
 * Shows up to eight typed characters as a dotted date mask. A dot is inserted after the second and
 * fourth characters, and cursor offsets are mapped between the raw text and the shown text.
 */
package com.evtera.application.android.cabinet.core.bottomSheetDialog

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class DateMaskTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Anything past eight characters is kept in the raw text but not displayed, so "12032024"
        // shows as "12.03.2024".
        val str = text.text.take(8)
        var new_str = ""

        for (i in 0..str.length - 1) {
            new_str += str.get(i)
            if (i == 1 || i == 3) new_str += "."
        }

        val formatted = AnnotatedString(new_str)
        val mapping = object : OffsetMapping {
            // Each dot passed shifts the offset by one, so raw offset 3 ("120") maps to 4
            // ("12.0"), and any offset past 8 clamps to 10.
            override fun originalToTransformed(offset: Int): Int {
                return when {
                    offset <= 1 -> offset
                    offset <= 3 -> offset + 1
                    offset <= 8 -> offset + 2
                    else -> 10
                }
            }

            override fun transformedToOriginal(offset: Int): Int {
                return when {
                    offset <= 2 -> offset
                    offset <= 4 -> offset - 1
                    offset <= 10 -> offset - 2
                    else -> 8
                }
            }
        }

        return TransformedText(formatted, mapping)
    }
}
