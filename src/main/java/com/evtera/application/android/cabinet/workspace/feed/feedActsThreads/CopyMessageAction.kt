/*
 * Copies a message's text to the Compose clipboard. getCopyText builds the string with the
 * activity as context, the string is wrapped in an AnnotatedString for ClipboardManager.setText,
 * and the Dp? state is then reset to null.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.getCopyText
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem

class CopyMessageAction(
    private val manager: ClipboardManager,
    private val item: MessageItem,
    private val activity: AppCompatActivity,
    private val state: MutableState<Dp?>

) : () -> Unit {

    override fun invoke() {
        val text = item.message.getCopyText(activity)
        manager.setText(AnnotatedString(text))
        // The state is cleared only after the text has been handed to the clipboard.
        state.value = null
    }
}
