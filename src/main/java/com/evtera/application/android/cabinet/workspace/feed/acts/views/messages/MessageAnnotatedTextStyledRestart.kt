/*
 * Captures a MessageAnnotatedText call whose first argument is a String rather than an id, with
 * the same styling values as the id variant, so invoke can rerun it on a given Composer.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.font.FontWeight

class MessageAnnotatedTextStyledRestart(
    private val text: String,
    private val backgroundColor: Long,
    private val textColor: Long,
    private val textSize: String,
    private val textWeight: FontWeight,
    private val textLineHeight: Float,
    private val annotatedStringColor: Long,
    private val annotatedStringFontWeight: FontWeight,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Passing a String selects the text overload of MessageAnnotatedText; changed gets bit 0
        // set, so 10 becomes 11, and defaults is unchanged.
        MessageAnnotatedText(
            text,
            backgroundColor,
            textColor,
            textSize,
            textWeight,
            textLineHeight,
            annotatedStringColor,
            annotatedStringFontWeight,
            p1,
            updateChangedFlags(changed or 1),
            defaults,
        )
    }
}
