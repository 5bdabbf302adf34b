/*
 * Captures the message arguments and the showViewed flag, then passes both to BaseFeedActLayout
 * when invoked from a composable.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class BaseFeedActLayoutContent(
private val messageArgs: MessageArgs,
private val showViewed: Boolean
) {

    @Composable
    operator fun invoke() {
        BaseFeedActLayout(messageArgs, showViewed)
    }
}
