/*
 * Decoration box for the message input. It always draws the inner text field and, only while the
 * draft text is empty, adds a secondary-coloured hint. The enabled flag gives the send hint. When
 * the field is disabled, closed picks the topic-ended text and otherwise the topic-unreachable
 * text.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.evtera.application.android.cabinet.core.composeUI.textColorSecondary
import com.evtera.application.android.cabinet.workspace.feed.feedActs.FeedActsViewModel
import com.evtera.cabinet1c.R

internal class SendPlaceholder(
    private val viewModel: FeedActsViewModel,
    private val enabled: Boolean,
    private val closed: Boolean,
) {

    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        innerTextField()
        val message =
            viewModel.sendingMessage.annotated.textFieldValue.annotatedString.text
        // Only the text is checked, so a whitespace-only draft hides the hint and attached files
        // do not.
        if (message.isEmpty()) {
            val hint =
                if (enabled) {
                    stringResource(id = R.string.feed_acts_send_hint)
                } else {
                    if (closed) {
                        stringResource(id = R.string.feed_acts_topic_ended)
                    } else {
                        stringResource(id = R.string.feed_acts_topic_unreachable)
                    }
                }
            Text(
                text = hint,
                color = textColorSecondary,
                fontSize = 16.sp,
            )
        }
    }
}
