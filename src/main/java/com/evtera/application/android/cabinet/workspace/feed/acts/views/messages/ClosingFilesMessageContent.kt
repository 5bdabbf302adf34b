/*
 * Keeps one MessageArgs value and renders it with ClosingFilesMessage when invoked during
 * composition.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class ClosingFilesMessageContent(private val messageArgs: MessageArgs) {

    @Composable
    operator fun invoke() {
        ClosingFilesMessage(args = messageArgs)
    }
}
