/*
 * Completion callback for a color animation: it ignores the finished color and restores the
 * default background.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class AnimatedBackColorCallback(
    private val currentBackColor: MutableState<Color>,
    private val defaultBackColor: Long,
    private val args: MessageArgs
) : (Color) -> Unit {
    override fun invoke(finishedColor: Color) {
        val color = Color(defaultBackColor)

        currentBackColor.value = color

        // Clears the highlight only when it points at this message, so another message's highlight
        // is left intact.
        if (args.highlightFeedId.value == args.message.id) {
            args.highlightFeedId.value = null
        }
    }
}
