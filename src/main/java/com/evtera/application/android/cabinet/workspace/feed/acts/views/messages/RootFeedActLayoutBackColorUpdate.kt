/*
 * Sets the message's background state to the highlight color when the highlighted feed id matches
 * this message, and to the default color otherwise.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class RootFeedActLayoutBackColorUpdate(
    private val currentBackColor: MutableState<Color>,
    private val args: MessageArgs,
    private val highlightBackColor: Color,
    private val defaultBackColor: Color
) {
    operator fun invoke() {
        val backColor = if (args.highlightFeedId.value == args.message.id) highlightBackColor else defaultBackColor
        currentBackColor.value = backColor
    }
}
