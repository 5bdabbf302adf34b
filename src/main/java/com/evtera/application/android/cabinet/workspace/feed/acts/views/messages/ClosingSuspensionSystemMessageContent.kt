/*
 * Holds the message arguments and renders them as a closing suspension system message composable.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

internal class ClosingSuspensionSystemMessageContent(
    private val args: MessageArgs
) {
    @Composable
    fun Content() {
        ClosingSuspensionSystemMessage(args)
    }
}
