/*
 * Decorates the message field. The inner field is drawn first, and while the composer text is
 * empty, a hint in the secondary text colour is drawn after it.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.cabinet1c.R

@Composable
fun sendMessageDecoration(
    viewModel: FeedActsThreadViewModel,
    enabled: Boolean,
    closed: Boolean,
    innerTextField: @Composable () -> Unit
) {
    innerTextField()
    if (viewModel.sendingMessage.annotated.textFieldValue.annotatedString.text.isEmpty())
        // The hint checks enabled first and closed second: an enabled field invites typing, a
        // disabled closed thread says it has ended, and any other disabled field says the thread
        // cannot be reached.
        Text(
            text = if (enabled) stringResource(R.string.feed_acts_send_hint)
            else if (closed) stringResource(R.string.feed_acts_thread_ended)
            else stringResource(R.string.feed_acts_thread_unreachable),
            color = textColorSecondary,
            fontSize = 16.sp
        )
}
